/*
 * Opens a PDF packaged in the app's assets and shows its pages as a scrolling list of images.
 * onCreate reads the asset path and title from the intent, copies the asset into the cache
 * directory, and opens a read-only descriptor and a PdfRenderer on the copy. The list adapter
 * renders each page only when its row is requested. onDestroy closes the renderer first and then
 * the descriptor it reads from.
 */
package com.study.ncertsolutionsclass11physics;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the bundled PDF named by the "filePath" extra, one page under another, under the
 * "fileDisplayName" title.
 */
public class OpenPdf extends AppCompatActivity {
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_pdf);
        setTitle(getIntent().getStringExtra("fileDisplayName"));
        // Must be a non-null asset path; slashes become underscores so the copy is one flat cache
        // file, e.g. ch3/3.addiexer_ver_1.pdf becomes ch3_3.addiexer_ver_1.pdf.
        String filePath = getIntent().getStringExtra("filePath");

        // PdfRenderer needs a seekable file, so the asset is copied to the cache dir first.
        File file = new File(getCacheDir(), filePath.replace('/', '_'));
        // Both streams close when this block ends. A missing asset, a failed copy or a file
        // PdfRenderer rejects all land in the same catch.
        try (InputStream in = getAssets().open(filePath); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            // Returning here skips setting the adapter, which would otherwise use a null renderer.
            finish();
            return;
        }

        ((ListView) findViewById(R.id.pages)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return renderer.getPageCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Each page is rendered to the list's width only when its row comes into view.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(OpenPdf.this);
                // PdfRenderer permits one open page at a time, so this page is closed before the
                // row is returned.
                PdfRenderer.Page page = renderer.openPage(position);
                int width = parent.getWidth();
                // Height keeps the page's aspect ratio: width 1080 on a 595 by 842 page gives
                // 1080*842/595 = 1528. Multiplying before dividing avoids integer truncation to a
                // ratio of 1.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                        Bitmap.Config.ARGB_8888);
                // With null clip and transform, the whole page is scaled to fill the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                view.setImageBitmap(bitmap);
                return view;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Both may still be null when onCreate returned early after a failure.
            if (renderer != null) {
                renderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
    }
}
