package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the adapter lock and binds the row again, which shows the use
 * button and hides progress and the download icon, since the file now exists. onError releases the
 * lock too, and the row offers the download again.
 */
public class RingtoneDownloadDoneListener implements OnDownloadListener {
    
    public final RingtoneDownloadClickListener clickListener;

    public RingtoneDownloadDoneListener(RingtoneDownloadClickListener ringtoneDownloadClickListener) {
        this.clickListener = ringtoneDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        clickListener.adapter.isDownloading = false;
        // The holder may show another row by now, so the tapped position is bound again.
        clickListener.adapter.notifyItemChanged(clickListener.position);
    }

    @Override
    public void onError(Error error) {
        clickListener.adapter.isDownloading = false;
        clickListener.adapter.notifyItemChanged(clickListener.position);
    }
}
