package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the lock and shows only the use button. The download icon stays
 * hidden because the file now exists.
 */
public class MusicDownloadDoneListener implements OnDownloadListener {

    public final MusicDownloadClickListener downloadClickListener;

    public MusicDownloadDoneListener(MusicDownloadClickListener musicDownloadClickListener) {
        this.downloadClickListener = musicDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        downloadClickListener.adapter.isDownloading = false;
        downloadClickListener.holder.useButton.setVisibility(0);
        downloadClickListener.holder.progressBar.setVisibility(8);
        downloadClickListener.holder.percentText.setVisibility(8);
        downloadClickListener.holder.downloadIcon.setVisibility(8);
    }

    @Override
    public void onError(Error error) {
    }
}
