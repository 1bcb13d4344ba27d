package adapters;

public class RingtoneDownloadProgressListener implements c.e.c_2 {
    public final RingtoneDownloadClickListener clickListener;

    public RingtoneDownloadProgressListener(RingtoneDownloadClickListener ringtoneDownloadClickListener) {
        this.clickListener = ringtoneDownloadClickListener;
    }

    @Override
    public void a(c.e.d_2 progress) {
        // j as a whole percent of k, for example j = 750, k = 1000 gives 75. The multiply comes
        // first because integer division alone would give 0. A zero k throws ArithmeticException.
        long transferredBytesPercentage = (progress.j * 100L) / progress.k;
        System.out.println(transferredBytesPercentage);
        clickListener.holder.percentText.setText(String.valueOf(transferredBytesPercentage) + "%");
        clickListener.holder.progressBar.setProgress((int) transferredBytesPercentage);
    }

}
