/*
 * Opens a trimming screen for an existing editor project and relays the user's cut gestures to the
 * caller. The project id and an optional saved cut config come in through the arguments bundle.
 * The editor, its timeline and the first video lane are created lazily, on first use in initView,
 * and that data fills the track and crop views. Crop view callbacks go to the CutListener set by
 * newInstance. That listener is kept only in a field, not in the bundle.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Build
import android.os.Bundle
import com.huawei.hms.videoeditor.sdk.HVETimeLine
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.CutConfigBean
import com.teltenia.tttj.databinding.FragmentReeditCutBinding
import com.teltenia.tttj.ui.view.VideoCropView

class ReeditCutFragment : BaseFragment<FragmentReeditCutBinding>() {
    private var cutListener: CutListener? = null

    /**
     * Null when there are no arguments or the key is absent; the value is passed unchanged to the
     * editor's create call.
     */
    private val projectId by
        lazy { arguments?.getString(PROJECT_ID_KEY) }

    private val cutConfigBean: CutConfigBean? by
        lazy {
            arguments?.let {
                // API 33 added the class-typed getParcelable overload, so older versions fall back
                // to the untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(CUT_CONFIG_KEY, CutConfigBean::class.java)
                } else {
                    it.getParcelable(CUT_CONFIG_KEY)
                }
            }
        }

    companion object {
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val CUT_CONFIG_KEY = "CUT_CONFIG_KEY"

        fun newInstance(
            projectId: String,
            bean: CutConfigBean?,
            cutListener: CutListener
        ): ReeditCutFragment {
            val fragment = ReeditCutFragment()
            val args = Bundle()
            args.putString(PROJECT_ID_KEY, projectId)
            args.putParcelable(CUT_CONFIG_KEY, bean)
            fragment.arguments = args
            fragment.cutListener = cutListener
            return fragment
        }
    }

    /**
     * Built on first access, which initView triggers through videoLane, so it must first be
     * touched while attached because of requireContext.
     */
    private val videoEditor: HuaweiVideoEditor by
        lazy { HuaweiVideoEditor.create(requireContext(), projectId).apply { initEnvironment() } }

    private val timeLine: HVETimeLine by
        lazy { videoEditor.timeLine }

    /**
     * Only lane index 0 is shown; the track view and crop range both come from this lane's
     * timeline.
     */
    private val videoLane: HVEVideoLane by
        lazy { timeLine.getVideoLane(0) }

    override fun prepareData(arguments: Bundle?) {

    }

    override fun initView() {
        mBinding.videoTrackView.setVideoAsset(videoLane)
        // The crop range is set to the full timeline duration before any saved cut is applied, and
        // cut receives the config even when it is null.
        mBinding.videoCropView.init(timeLine.duration)
        mBinding.videoCropView.cut(cutConfigBean)
    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.videoCropView.setCutVideoListener(object : VideoCropView.CutVideoResult {
            override fun isInCut() {
                cutListener?.onStart?.invoke()
            }

            override fun cut(time: Long, isCanMove: Int) {
                // Any nonzero isCanMove becomes true, so 0 maps to false and 1 or 2 map to true.
                cutListener?.onCut?.invoke(time, isCanMove != 0)
            }

            override fun cutResult(cutTime: Long, isCanMove: Int) {
                // The final cutTime and isCanMove are not forwarded, because onEnd takes no
                // arguments.
                cutListener?.onEnd?.invoke()
            }
        })
    }

    /**
     * Three callbacks, for start, each cut update with its time and movable flag, and end.
     */
    data class CutListener(
        val onStart:() -> Unit,
        val onCut:(Long, Boolean) -> Unit,
        val onEnd:() -> Unit)
}
