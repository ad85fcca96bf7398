package app.download

import android.os.AsyncTask
import android.view.View

/**
 * OK (ACTION_START_CHECK) and Cancel (ACTION_CANCEL) of a DownloadFragment.
 */
class DialogButtonListener(private val action: Int, private val fragment: DownloadFragment):View.OnClickListener{
    override fun onClick(view: View?) {
        when (action){
            ACTION_START_CHECK -> {
                fragment.apply {
                    // Stage 2 hands over to the host activity, which must implement
                    // LoadCallback. Stages 0 and 1 run another check unless one is still running.
                    if(stage==2){
                        (activity as LoadCallback).run()
                    }
                    else if((stage==0 || stage==1) && checkTask?.status != AsyncTask.Status.RUNNING) {
                        DownloadFragment.startCheck(this)
                    }
                }
            }
            ACTION_CANCEL->{
                fragment.apply {
                    dialog?.dismiss()
                }
            }
            else -> throw NullPointerException()
        }
    }
    companion object{
        const val ACTION_START_CHECK =0;
        const val ACTION_CANCEL =1;
    }
}
