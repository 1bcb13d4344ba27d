package adapters;

public class MusicDownloadProgressListener implements c.e.c_2 {

    public final MusicDownloadClickListener clickListener;

    public MusicDownloadProgressListener(MusicDownloadClickListener musicDownloadClickListener) {
        this.clickListener = musicDownloadClickListener;
    }

    @Override
    public void a(c.e.d_2 progress) {
        // j as a whole percent of k, for example j = 512, k = 2048 gives 25. Multiplying by 100
        // first avoids integer division giving 0. A zero k throws.
        long bytesPercentage = (progress.j * 100L) / progress.k;
        System.out.println(bytesPercentage);
        clickListener.holder.percentText.setText(String.valueOf(bytesPercentage) + "%");
        clickListener.holder.progressBar.setProgress((int) bytesPercentage);
    }
}
