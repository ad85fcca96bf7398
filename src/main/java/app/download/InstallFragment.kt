/*
 * Downloads the file given by the "url" argument into the public Downloads directory, under the
 * "name" argument, using the com.downloader library's classes directly. Pressing OK builds a
 * request and attaches listeners that drive the progress bar, the percent text and the two
 * buttons. It then derives the request's id from an MD5 hex string, registers the request in the
 * library's queue and submits it to the download executor. On success, the file name is passed to
 * the host activity, which must implement ShowOpenButton.
 */
package app.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.textures.mc.R
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.Progress
import com.downloader.Status
import com.downloader.core.Core
import com.downloader.internal.DownloadRequestQueue
import com.downloader.internal.DownloadRunnable
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class InstallFragment : DialogFragment() {

    /**
     * Read in onCreate from the fragment's arguments; both stay null when no arguments were set.
     */
    private var url: String? = null;
    private var fileName: String? = null;

    lateinit var progressBar: ProgressBar;


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            url = it.getString("url")
            fileName = it.getString("name");
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            requestFeature(Window.FEATURE_NO_TITLE);
        }
        val rootView = inflater.inflate(R.layout.fragment_install, container, false)

        progressBar=rootView.findViewById(R.id.dialog_progress)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click builds and submits a new request; the start callback then disables this
        // button and hides Cancel until the download completes or fails.
        requireView().findViewById<Button>(R.id.dialog_ok).setOnClickListener(object:View.OnClickListener{
            override fun onClick(viewOfClick: View?) {
                // Kept so the callbacks still reach the host after the dialog is dismissed.
                val host = requireActivity() as ShowOpenButton
                val request = DownloadRequestBuilder(url,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                            ,fileName)
                var downloadObj = DownloadRequest(request)
                downloadObj.onStartOrResumeListener= object: OnStartOrResumeListener{
                    override fun onStartOrResume() {
                        Log.i("download_info","start_or_resume");
                        view.findViewById<Button>(R.id.dialog_cancel).visibility=View.INVISIBLE
                        viewOfClick?.isEnabled=false;
                    }

                }
                downloadObj.onProgressListener= object: OnProgressListener{
                    override fun onProgress(progress: Progress) {
                        // For example, 512 of 2048 bytes gives 25.0, shown as 25. A totalBytes of
                        // 0 makes the double division NaN or Infinity, which toInt turns into 0 or
                        // Int.MAX_VALUE.
                        val percent = progress.run{ currentBytes.toDouble() / totalBytes.toDouble() * 100.0 }.toInt()
                        view.findViewById<TextView>(R.id.progress_text).text=context?.resources?.getString(
                            R.string.progress, percent);
                        progressBar.progress= percent;
                    }
                }
                downloadObj.onDownloadListener= object: OnDownloadListener {
                    override fun onDownloadComplete() {
                        Log.i("download_info","download complete");
                        view.findViewById<Button>(R.id.dialog_ok).isEnabled=true;
                        view.findViewById<Button>(R.id.dialog_ok).visibility=View.GONE;
                        view.findViewById<Button>(R.id.dialog_cancel).visibility=View.VISIBLE;
                        // fileName!! throws if the "name" argument was missing. After success, OK
                        // is gone and Cancel is the only way to close the dialog.
                        host.showOpenButton(fileName!!)

                    }

                    override fun onError(error: Error) {
                        Log.i("download_info","error "+error);
                        // Re-enabling OK allows another attempt, which builds a fresh request with
                        // the same id.
                        view.findViewById<Button>(R.id.dialog_ok).isEnabled=true;
                        Toast.makeText(view.context,"Error while installing", Toast.LENGTH_LONG).show();
                        view.findViewById<Button>(R.id.dialog_cancel).visibility=View.VISIBLE
                    }

                }
                downloadObj.apply{
                    // download id: hash of the MD5 hex of url, directory and file name
                    val uniqueKey = downloadObj.url + File.separator + downloadObj.dirPath + File.separator + downloadObj.fileName
                    val hash: ByteArray
                    try {
                        hash = MessageDigest.getInstance("MD5").digest(uniqueKey.toByteArray(charset("UTF-8")))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("NoSuchAlgorithmException", e)
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException("UnsupportedEncodingException", e)
                    }
                    // Masking with 0xff reads each byte as unsigned, and values below 16 get a
                    // leading zero, so 0x0a becomes "0a" and the 16-byte MD5 always yields 32 hex
                    // characters.
                    val hex = StringBuilder(hash.size * 2)
                    for (hashByte in hash) {
                        val unsigned = hashByte.toInt() and 0xff
                        if (unsigned < 16) {
                            hex.append("0")
                        }
                        hex.append(Integer.toHexString(unsigned))
                    }
                    // hashCode folds the hex string into an Int, so the same url, directory and
                    // name always give the same id.
                    downloadObj.downloadId = hex.toString().hashCode()
                    val queue = DownloadRequestQueue.getInstance()
                    // The request is stored under its id in the shared queue's map, marked QUEUED
                    // and numbered from the queue's counter before a DownloadRunnable for it goes
                    // to the library's download executor.
                    queue.currentRequestMap.put(downloadObj.downloadId, downloadObj)
                    downloadObj.status = Status.QUEUED
                    downloadObj.sequenceNumber = queue.sequenceGenerator.incrementAndGet()
                    Core.getInstance().executorSupplier.forDownloadTasks().submit(DownloadRunnable(downloadObj))
                }

            }
        })
        requireView().findViewById<Button>(R.id.dialog_cancel).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Only closes the dialog; nothing here cancels a download that was already
                // submitted.
                dialog?.dismiss()
            }

        })
    }
}
