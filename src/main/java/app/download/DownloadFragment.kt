/*
 * Shows a dialog that moves through three stages, all kept in the `stage` field. In stages 0 and
 * 1, the OK button starts a CheckTask that fills the bar over about two seconds. When that task
 * finishes, it calls updateDialog to change the texts and then advances `stage`. After two runs,
 * the dialog shows "Files ready" and an Install button. In stage 2, OK hands control to the host
 * activity.
 */
package app.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.textures.mc.R

class DownloadFragment : DialogFragment() {
    // 0: nothing done yet, 1: download finished, 2: check finished
    var stage = 0;
    /**
     * Assigned in onCreateView; startCheck and CheckTask's progress updates both use it, so
     * neither may run before the view exists.
     */
    lateinit var lineBar: ProgressBar
    /**
     * The OK listener reads this task's status to skip a second check while one runs, and
     * onDestroyView cancels it.
     */
    var checkTask: CheckTask? = null

    companion object {
        @JvmStatic
        fun updateDialog(instance: DownloadFragment, stage: Int){
            if(stage==1){
                instance.requireView().findViewById<TextView>(R.id.dialog_title).text="Check"
                instance.requireView().findViewById<TextView>(R.id.dialog_description).text="Now need to check is everything ok"
                instance.requireView().findViewById<Button>(R.id.dialog_ok).text="Check"
                instance.lineBar.progress=0
            }
            else{
                instance.requireView().findViewById<Button>(R.id.dialog_cancel).visibility=View.INVISIBLE
                instance.requireView().findViewById<ProgressBar>(R.id.dialog_progress).visibility=View.INVISIBLE
                instance.requireView().findViewById<TextView>(R.id.dialog_title).text="Files ready"
                instance.requireView().findViewById<TextView>(R.id.dialog_description).text="now you can install files "
                instance.requireView().findViewById<Button>(R.id.dialog_ok).text="Install"
            }
        }
        @JvmStatic
        fun startCheck(instance: DownloadFragment){
            instance.checkTask = instance.CheckTask().apply {
                // The max of 2000 matches the 1000 * 2 that doInBackground derives from the
                // argument 2, so the bar is full exactly when the loop ends.
                instance.lineBar.max=2000
                execute(2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A check still running when the dialog closes ends without touching the gone view.
        checkTask?.cancel(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            requestFeature(Window.FEATURE_NO_TITLE);
        }

        val rootView = inflater.inflate(R.layout.fragment_download, container, false)

        lineBar=rootView.findViewById(R.id.dialog_progress)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.dialog_ok).setOnClickListener(
                DialogButtonListener(DialogButtonListener.ACTION_START_CHECK, this))
        requireView().findViewById<Button>(R.id.dialog_cancel).setOnClickListener(
                DialogButtonListener(DialogButtonListener.ACTION_CANCEL, this))
    }

    // Simulated progress: advances by 100 every 100 ms up to seconds * 1000
    inner class CheckTask: AsyncTask<Int?, Int?, Void?>() {
        var max = 0
        var progress = 0;
        override fun doInBackground(vararg seconds: Int?): Void? {
            if (seconds[0] != null) {
                max=1000*seconds[0]!!;
                // With max 2000, progress goes 100, 200, ... 2000, which is twenty steps 100 ms
                // apart. A null argument skips the loop and finishes at once.
                while (progress<max){
                    progress+=100
                    publishProgress(progress)
                    SystemClock.sleep(100);
                }
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, and not at all for a cancelled task; stage
         * moves 0 to 1 or 1 to 2.
         */
        override fun onPostExecute(result: Void?) {
            if (stage==0)
                updateDialog(this@DownloadFragment,1)
            else if (stage==1){
                updateDialog(this@DownloadFragment,2)
            }
            stage++
        }

        override fun onProgressUpdate(vararg values: Int?) {
            if (values[0] != null) {
                lineBar.progress=values[0]!!
            }
        }
    }
}
