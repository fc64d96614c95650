/*
 * Shows a titled list of images for one gift. onViewCreated reads dollId and dollName from the
 * arguments, sets the title and a DollsDetailsAdapter, and then launches reqData in
 * lifecycleScope. reqData fetches the details through DollService and splits the comma-separated
 * image2 field into adapter entries. When the response is null, or image2 is null or empty, it
 * reports a load result with no data instead.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.kt.responseV2
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogGiftDetailBinding
import com.dorsavik.jugou.moudle.main.DollService
import kotlinx.coroutines.launch

class GiftDetailDialog : CompatDialogK<DialogGiftDetailBinding>() {

    /**
     * Used as the title; when it is null, a default title text is shown.
     */
    private var dollName: String? = null
    /**
     * Set by newInstance and restored from the arguments in onViewCreated before reqData reads it.
     */
    private lateinit var dollId: String  // 礼品id

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values from the arguments take precedence over the fields set by newInstance; a missing
        // key leaves the field as it is.
        arguments?.getString("dollId")?.let { dollId = it }
        dollName = arguments?.getString("dollName") ?: dollName
        viewBinding?.let { binding ->
            binding.svTitle.text = dollName ?: "礼品详情"
            binding.rvList.layoutManager = LinearLayoutManager(context)
            binding.rvList.adapter = DollsDetailsAdapter(context, R.layout.item_doll_detail)
            // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                reqData()
            }
        }
    }

    private suspend fun reqData() {
        val service = App.dollRetrofit.create(DollService::class.java)
        val call = service.reqDollsDetails(dollId)
        val response = call.responseV2()
        // A null response takes the same no-data path as an empty image2.
        if (response == null) {
            val adapter = viewBinding?.rvList?.adapter as DollsDetailsAdapter
            adapter.onLoadSuccess(null, false)
        } else {
            if (response.data.image2.isNullOrEmpty()) {
                val adapter = viewBinding?.rvList?.adapter as DollsDetailsAdapter
                adapter.onLoadSuccess(null, false)
            } else {
                val adapter = viewBinding?.rvList?.adapter as DollsDetailsAdapter
                // For example, an image2 of "a.jpg,b.jpg" becomes two list entries.
                adapter.setNewData(response.data.image2.split(","))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dollId: String, dollName: String?): GiftDetailDialog {
            val args = Bundle()
            args.putString("dollId", dollId)
            args.putString("dollName", dollName)
            val fragment = GiftDetailDialog()
            fragment.arguments = args
            fragment.dollId = dollId
            fragment.dollName = dollName
            return fragment
        }
    }
}
