/*
 * Measures the connection on demand. The start button disables itself and runs SpeedTestTask,
 * which times a ping, a download and an upload in the background through transfer, and megabits
 * turns bytes and nanoseconds into Mbps. onPostExecute then writes the three numbers, or an error
 * text in each field, and enables the button again, so only one test runs at a time. A banner ad
 * is set up when the screen opens.
 */
package com.zenrelin.gamersvpn.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.ads.Admob;
import com.zenrelin.gamersvpn.databinding.ActivityInfoBinding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Speed test: ping, download and upload against the speed-test address of the settings.
 */
public class Info_Activity extends AppCompatActivity {

    /**
     * The size requested in the download query. The download speed uses the bytes actually
     * received, not this number.
     */
    static final int DOWNLOAD_BYTES = 4 * 1024 * 1024;
    /**
     * Bytes sent in the upload POST, and also the count the upload speed is computed from.
     */
    static final int UPLOAD_BYTES = 2 * 1024 * 1024;
    ActivityInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.speedBack.setOnClickListener(v -> finish());
        Admob.setBanner(this, binding.adContainerSpeedTest);
        binding.startButton.setOnClickListener(v -> {
            binding.startButton.setEnabled(false);
            new SpeedTestTask().execute(getString(R.string.speed_test_url));
        });
    }

    /**
     * Answers ping in ms, download and upload in Mbps, or null when the server can't be reached.
     */
    private class SpeedTestTask extends AsyncTask<String, Void, double[]> {

        @Override
        protected double[] doInBackground(String... address) {
            try {
                // The ping is the whole round trip of one GET, connection setup included:
                // 12,300,000 ns become 12.3 ms.
                long start = System.nanoTime();
                transfer(address[0] + "/ping", 0);
                double ping = (System.nanoTime() - start) / 1e6;

                start = System.nanoTime();
                long received = transfer(address[0] + "/download?bytes=" + DOWNLOAD_BYTES, 0);
                double download = megabits(received, System.nanoTime() - start);

                start = System.nanoTime();
                transfer(address[0] + "/upload", UPLOAD_BYTES);
                double upload = megabits(UPLOAD_BYTES, System.nanoTime() - start);
                return new double[]{ping, download, upload};
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(double[] result) {
            // Runs on the main thread after doInBackground, so it may touch the views. The button
            // is enabled again in both outcomes.
            binding.startButton.setEnabled(true);
            if (result == null) {
                binding.pingTextView.setText(R.string.speed_error);
                binding.downloadTextView.setText(R.string.speed_error);
                binding.uploadTextView.setText(R.string.speed_error);
                return;
            }
            // Locale.US keeps the decimal point a dot whatever the device language. Ping is
            // rounded to whole milliseconds and speeds to two decimals.
            binding.pingTextView.setText(String.format(Locale.US, "%.0f ms", result[0]));
            binding.downloadTextView.setText(String.format(Locale.US, "%.2f Mbps", result[1]));
            binding.uploadTextView.setText(String.format(Locale.US, "%.2f Mbps", result[2]));
        }
    }

    /**
     * Sends uploadBytes (a POST when more than none) and answers how many bytes came back.
     */
    static long transfer(String address, int uploadBytes) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Allows 5 s to connect and 15 s between reads. A timeout surfaces as an IOException in
        // the task's catch.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        try {
            // With no upload the request stays a GET. With one, setDoOutput makes it a POST, and
            // fixed-length streaming sends the body with a known length instead of buffering it
            // whole.
            if (uploadBytes > 0) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(uploadBytes);
                try (OutputStream out = connection.getOutputStream()) {
                    byte[] chunk = new byte[64 * 1024];
                    // Sends zero-filled 64 KiB chunks and cuts the last one to what remains. 2 MiB
                    // is exactly 32 full chunks, while 100,000 bytes would be one full chunk and
                    // one of 34,464.
                    for (int sent = 0; sent < uploadBytes; sent += chunk.length) {
                        out.write(chunk, 0, Math.min(chunk.length, uploadBytes - sent));
                    }
                }
            }
            // Anything but 200 fails the test, so a redirect or a server error is never timed as a
            // result.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            long total = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                // Reads to the end and only counts the bytes, so the download time covers the
                // whole body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    total += n;
                }
            }
            return total;
        } finally {
            // Disconnects even when a step throws.
            connection.disconnect();
        }
    }

    /**
     * Divides bits per second by a million: 4,194,304 bytes in 2 s are 33,554,432 bits / 2 / 1e6 ≈
     * 16.78 Mbps. nanos becomes seconds as a double, so a zero duration gives Infinity instead of
     * an exception.
     */
    static double megabits(long bytes, long nanos) {
        return bytes * 8 / (nanos / 1e9) / 1e6;
    }
}
