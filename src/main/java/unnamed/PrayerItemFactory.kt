/*
 * Turns Prayer, Terco and Novena entities into list items that carry FilterItem tags colored from
 * resources. A Prayer gets a generic prayer tag plus category tags, while a Terco or Novena gets
 * one type tag each. The list builders map input to output in the same order, one item per
 * element, and an empty input gives an empty list.
 */
package unnamed

import android.content.Context
import com.drasavel.R
import com.teltenix.chaplet.entity.Terco
import com.teltenix.novena.entity.Novena

object PrayerItemFactory {
    /**
     * Yields two or three tags: for example mainCategory "A" with category "  " gives [prayer tag,
     * A], since a whitespace-only category counts as blank.
     */
    fun buildPrayerTags(prayer: Prayer, context: Context): ArrayList<FilterItem> {
        val list = ArrayList<FilterItem>()
        val titleOfPrayerType = context.getString(R.string.prayer_tag)
        val typeOfPrayer = FilterItem(titleOfPrayerType, R.color.tag_color, R.color.tag_text, type = FilterType.Prayer.Tag)
        list.add(typeOfPrayer)

        // mainCategory is added without a blank check, so an empty value still produces a tag; it
        // shares FilterType.Prayer.Category with the optional second category.
        val titleOfPrayerCategory = prayer.mainCategory
        val prayerCategoryItem =
            FilterItem(titleOfPrayerCategory, R.color.tag_color, R.color.tag_text, type = FilterType.Prayer.Category)
        list.add(prayerCategoryItem)

        if (prayer.category.isBlank().not()) {
            val titlePrayerCategory = prayer.category
            val prayerCategory =
                FilterItem(titlePrayerCategory, R.color.tag_color, R.color.tag_text, type = FilterType.Prayer.Category)
            list.add(prayerCategory)
        }

        return list
    }

    fun createTercoItem(prayer: Terco, context: Context): TercoItem {
        val titleOfPrayerType = context.getString(R.string.terco_tag)
        val tag = FilterItem(
            titleOfPrayerType,
            R.color.terco_color,
            R.color.terco_text,
            type = FilterType.Terco
        )
        val tags = arrayListOf(tag)
        return TercoItem(element = prayer, tags = tags)
    }

    /**
     * Novenas are wrapped in Chaplet, whereas createTercoItem returns TercoItem.
     */
    fun createNovenaItem(novena: Novena, context: Context): Chaplet {
        val titleOfPrayerType = context.getString(R.string.novena_tag)
        val tag =
            FilterItem(titleOfPrayerType, R.color.novena_color, R.color.novena_text, type = FilterType.Novena)
        val tags = arrayListOf(tag)
        return Chaplet(novena = novena, tags = tags)
    }

    fun createPrayerItem(prayer: Prayer, context: Context): PrayerSearch {
        val tags = buildPrayerTags(prayer, context)
        return PrayerSearch(prayer = prayer, tags)
    }

    /**
     * A new ArrayList is returned each call, so callers can change it without touching the input.
     */
    fun createTercoItems(list: List<Terco>, context: Context): ArrayList<TercoItem> {
        val newList = arrayListOf<TercoItem>()
        list.forEach {
            newList.add(createTercoItem(it, context))
        }
        return newList
    }

    fun createNovenaItems(list: List<Novena>, context: Context): ArrayList<Chaplet> {
        val newList = arrayListOf<Chaplet>()
        list.forEach {
            newList.add(createNovenaItem(it, context))
        }
        return newList
    }

    fun createPrayerItems(list: List<Prayer>, context: Context): ArrayList<PrayerSearch> {
        val newList = arrayListOf<PrayerSearch>()
        list.forEach {
            newList.add(createPrayerItem(it, context))
        }
        return newList
    }
}
