package com.drasavel.liturgy.database.source

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import unnamed.CardDetails
import unnamed.JsonConverters
import unnamed.ReadItem
import unnamed.Speaker
import unnamed.TitleDescription
import java.util.Date

/**
 * One day's liturgy in the `liturgy` table of Liturgy.db, keyed by its date (yyyy-MM-dd). The
 * columns added by the migrations keep the names their SQL gives.
 */
@Entity(tableName = "liturgy", primaryKeys = ["date"])
@TypeConverters(JsonConverters::class)
class LiturgyModel(
    val date: String,
    val items: List<ReadItem>,
    val speaker: Speaker,
    val source: TitleDescription,
    @ColumnInfo(name = "remember")
    val description: CardDetails?,
    val timestamp: Date,
    val color: String,
    @ColumnInfo(name = "suggestionNovena")
    val novenaSuggestion: String,
    @ColumnInfo(name = "suggestionPrayer")
    val prayerSuggestion: String,
    val suggestionPlan: String,
    val suggestionSubPlan: String
)
