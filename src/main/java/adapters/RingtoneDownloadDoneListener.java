package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the adapter lock, shows the use button and hides progress and
 * the download icon, since the file now exists.
 */
public class RingtoneDownloadDoneListener implements OnDownloadListener {
    
    public final RingtoneDownloadClickListener clickListener;

    public RingtoneDownloadDoneListener(RingtoneDownloadClickListener ringtoneDownloadClickListener) {
        this.clickListener = ringtoneDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        clickListener.adapter.isDownloading = false;
        clickListener.holder.useButton.setVisibility(0);
        clickListener.holder.progressBar.setVisibility(8);
        clickListener.holder.percentText.setVisibility(8);
        clickListener.holder.downloadIcon.setVisibility(8);
    }

    @Override
    public void onError(Error error) {
    }
}
