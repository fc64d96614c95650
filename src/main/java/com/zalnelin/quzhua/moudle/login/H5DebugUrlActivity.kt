/*
 * Closes itself in onCreate, so it shows nothing itself. Its static helpers save or clear the
 * debug H5 address in MMKV under "key_h5_url", using a given EditText and activity. Saving
 * finishes the activity, while clearing leaves it open.
 */
package com.zalnelin.quzhua.moudle.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zalnelin.quzhua.util.MMKVUtils

class H5DebugUrlActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        @JvmStatic
        val Cur_Url: String = "Cur_Url"

        fun onSaveClick(etUrl: EditText, context: H5DebugUrlActivity, it: View) {
            // Null or blank text becomes an empty string, so saving blank input stores the same
            // value that clearing does.
            val value = etUrl.text?.toString()?.trim().orEmpty()
            MMKVUtils.putString("key_h5_url", value)
            android.widget.Toast.makeText(
                context,
                if (value.isEmpty()) {
                    "已清空调试 H5 地址，请重启app才生效"
                } else {
                    "已保存调试 H5 地址，请重启app才生效"
                },
                android.widget.Toast.LENGTH_SHORT
            ).show()
            context.finish()
        }

        fun onClearClick(etUrl: EditText, context: H5DebugUrlActivity, it: View) {
            etUrl.setText("")
            MMKVUtils.putString("key_h5_url", "")
            android.widget.Toast.makeText(
                context,
                "已清空调试 H5 地址",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 3 dp at density
        // 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (dp * scale + 0.5f).toInt()
    }
}
