/*
 * Fills a detail view with one AITask: service name, image, title, template, status, and create
 * and finish times. Each DetailView row gets a display string, and times go through DateTools and
 * then FormatterUtils with a seconds-precision format. It also wires the OK button to close the
 * fragment's dialog and the print button to hand the task to downloadImage.
 */
package top.taltarix.engrave.ui.ai

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.hxlib.tool.DateTools

class DetailBinder(
    private val item: AITask,
    private val fragment: AIFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        val title: TextView = it.findViewById(R.id.detailViewTitle)
        val template: DetailView = it.findViewById(R.id.detailViewTemplate)
        val status: DetailView = it.findViewById(R.id.detailViewStatus)
        val createTime: DetailView = it.findViewById(R.id.detailViewCreateTime)
        val updateTime: DetailView = it.findViewById(R.id.detailViewUpdateTime)
        val aiType: DetailView = it.findViewById(R.id.detailViewAiType)
        val rawImage: ImageView = it.findViewById(R.id.imageViewOrigin)
        val buttonOk: Button = it.findViewById(R.id.buttonOk)
        val buttonPrint: Button = it.findViewById(R.id.buttonPrint)
        // An ai_type of 0 is labelled ApiSpaceAi, and every other value is labelled StabilityAi.
        if (item.ai_type == 0) {
            aiType.setValue("ApiSpaceAi")
        } else {
            aiType.setValue("StabilityAi")
        }
        if (item.img != "") {
            // For type 0, img is loaded as it is. Other types prefix it with Url.BASE_URL, so an
            // img of "a.png" loads BASE_URL + "a.png". Placeholder, fallback and error all use
            // ic_no_image, so a loading, null or failed image looks the same.
            if (item.ai_type == 0) {
                Glide.with(it)
                    .load(item.img)
                    .placeholder(R.drawable.ic_no_image)
                    .fallback(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(rawImage)
            } else {
                Glide.with(it)
                    .load(Url.BASE_URL + item.img)
                    .placeholder(R.drawable.ic_no_image)
                    .fallback(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(rawImage)
            }
        } else {
            // An empty img skips any address and shows the no-image drawable directly.
            Glide.with(it)
                .load(R.drawable.ic_no_image)
                .into(rawImage)
        }
        title.text = item.text
        // A tid of 0 shows the not-used text; any other id is shown as its number.
        when (item.tid) {
            0 -> {
                template.setValue(fragment.resources.getString(R.string.not_used))
            }
            else -> {
                template.setValue(item.tid.toString())
            }
        }
        // Unknown status strings fall back to the submitted text, the same as "submit".
        val inProgress: String = when (item.status) {
            "success" -> {
                fragment.resources.getString(R.string.success)
            }
            "fail" -> {
                fragment.resources.getString(R.string.fail)
            }
            "submit" -> {
                fragment.resources.getString(R.string.submitted)
            }
            else -> {
                fragment.resources.getString(R.string.submitted)
            }
        }
        status.setValue(inProgress)
        createTime.setValue(
            FormatterUtils.formatDate(
                DateTools.transitionToJavaTime(item.createtime),
                FormatterUtils.dateTimeSecondsFormat
            )
        )
        // A finishtime of 0 marks an unfinished task, so the incomplete text is shown instead of
        // formatting a zero time.
        if (item.finishtime == 0L) {
            updateTime.setValue(fragment.resources.getString(R.string.incomplete))
        } else {
            updateTime.setValue(
                FormatterUtils.formatDate(
                    DateTools.transitionToJavaTime(item.finishtime),
                    FormatterUtils.dateTimeSecondsFormat
                )
            )
        }
        buttonOk.setOnClickListener {
            // dialog is nullable; if it is null, the tap does nothing.
            fragment.dialog?.dismiss()
        }
        buttonPrint.setOnClickListener {
            fragment.downloadImage(item)
        }
    }

}
