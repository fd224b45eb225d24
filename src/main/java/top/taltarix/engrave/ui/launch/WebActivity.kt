/*
 * Shows a web page in its own activity: the caller passes "title" and "url" string extras, the
 * title goes into the toolbar and the URL is loaded into the layout's WebView. The toolbar's up
 * arrow closes the activity.
 */
package top.taltarix.engrave.ui.launch

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import com.orhanobut.logger.Logger
import top.taltarix.engrave.databinding.ActivityWebBinding
import top.taltarix.hxlib.BaseActivity

class WebActivity:BaseActivity() {

    private lateinit var binding: ActivityWebBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        Logger.d("\u6253\u5f00\u7684\u7f51\u9875:"+url)
        // Both extras are required. Without either one, the activity closes before inflating, so
        // binding stays uninitialised and must not be touched afterwards.
        if (url==null|| title == null){
            finish()
            return
        }
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStyle(Style.light,Style.light, Color.WHITE, Color.WHITE)
        binding.toolbar.title = title
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.webview.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==android.R.id.home){
            finish()
        }else{
            return super.onOptionsItemSelected(item)
        }
        return true
    }
}
