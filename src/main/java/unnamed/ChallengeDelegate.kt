/*
 * Renders challenge rows in a RecyclerView. createViewHolder inflates challenge_item into a
 * holder. bindViewHolder casts the holder and the list item, then bindChallenge fills the icon,
 * level, name, phrase and progress views from ChallengeData and its rules.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.teltenix.sanctustextview.SanctusTextView

internal class ChallengeDelegate : AdapterDelegate {
    inner class ChallengeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.challenge_item, parent, false
        )
    ) {
        /**
         * Each view is looked up by id on every bind; no view references are cached in the holder.
         */
        fun bindChallenge(challengeData: ChallengeData) {
            val view = this.itemView

            view.findViewById<ImageView>(R.id.imgIcon).setImageResource(challengeData.challengesRules.iconId)
            view.findViewById<SanctusTextView>(R.id.txtLevel).text =
                view.context.getString(R.string.level_label, challengeData.currentLevel)
            view.findViewById<SanctusTextView>(R.id.txtName).text =
                view.context.getString(challengeData.challengesRules.nameStringId)
            // ChallengeTextFormatter receives the rule's phrase settings and nextLevelPoints as a
            // possible format argument.
            view.findViewById<SanctusTextView>(R.id.txtPhrase).text =
                ChallengeTextFormatter.getStringOrFormat(
                    view.context,
                    challengeData.challengesRules.phraseWithArguments,
                    challengeData.challengesRules.phraseStringId,
                    challengeData.nextLevelPoints
                )
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // Setting them in the reverse order could cut progress off at a recycled row's old
            // max.
            view.findViewById<ProgressBar>(R.id.progress).max = challengeData.nextLevelPoints
            view.findViewById<ProgressBar>(R.id.progress).progress = challengeData.currentLevelPoint
            // Shows the same two numbers the bar uses; for example, 30 current points and 50
            // needed fill the bar 30/50 and the progress_label format.
            view.findViewById<SanctusTextView>(R.id.txtProgress).text =
                view.context.getString(
                    R.string.progress_label,
                    challengeData.currentLevelPoint,
                    challengeData.nextLevelPoints
                )
        }
    }

    /**
     * Expects the holder from createViewHolder and an item of type ChallengeData; any other type
     * fails with ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val challengeHolder = holder as ChallengeViewHolder
        val challenge = item as ChallengeData
        challengeHolder.bindChallenge(challenge)
    }

    override fun createViewHolder(parent: ViewGroup): ChallengeViewHolder {
        return ChallengeViewHolder(parent)
    }
}
