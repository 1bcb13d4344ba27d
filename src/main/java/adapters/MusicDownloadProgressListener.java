package adapters;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class MusicDownloadProgressListener implements OnProgressListener {

    public final MusicDownloadClickListener clickListener;

    public MusicDownloadProgressListener(MusicDownloadClickListener musicDownloadClickListener) {
        this.clickListener = musicDownloadClickListener;
    }

    @Override
    public void onProgress(Progress progress) {
        // currentBytes as a whole percent of totalBytes, for example 512 of 2048 gives 25.
        // Multiplying by 100 first avoids integer division giving 0. A zero totalBytes throws.
        long bytesPercentage = (progress.currentBytes * 100L) / progress.totalBytes;
        System.out.println(bytesPercentage);
        clickListener.holder.percentText.setText(String.valueOf(bytesPercentage) + "%");
        clickListener.holder.progressBar.setProgress((int) bytesPercentage);
    }
}
