/*
 * Runs MainActivity under Robolectric against a local MockWebServer that serves the files under
 * stubs/server at the address named by theme.server. It waits for the loading spinner to go, lets
 * late callbacks settle, and prints the title, the header fields and each related card. It then
 * draws the whole window into target/screen.png. serve is shared with the screen tests, which
 * start the same server.
 */
package com.welrovan.smart.chocolate.theme;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity in its host, Robolectric, against the catalog server's stand-in
 * (stubs/server, served over loopback at the system property theme.server), prints what the
 * screen shows and saves it to target/screen.png. Not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1500dp")
public class Start {

    @Test
    public void run() throws Exception {
        // The server is started before the activity is built, so it is already listening when the
        // activity starts.
        MockWebServer server = serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This polls up to 200 times, 50 ms apart (about 10 s), and stops once ad_loading is no
        // longer visible. Each idle runs the main-looper callbacks that background loads have
        // posted.
        for (int i = 0; i < 200 && activity.findViewById(R.id.ad_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // A further fixed second of idling lets work posted after the spinner hides run before
        // anything is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        View decor = activity.getWindow().getDecorView();
        System.out.println("title: " + text(decor, R.id.title_detail));
        // Position 0 holds the header. findViewHolderForAdapterPosition returns null for positions
        // not laid out, and the tall screen in the qualifiers is what lets every position be laid
        // out.
        View header = grid.findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[]{R.id.item_theme_name, R.id.item_theme_downloads, R.id.item_theme_rating, R.id.item_btn}) {
            System.out.println("header: " + text(header, id));
        }
        // Adapter positions from 1 up are the related-theme cards.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("related: " + text(card, R.id.tv_theme_name) + "  " + text(card, R.id.theme_downloads));
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // starts Glide's cross-fades
        // Advancing the clock one second lets the started animations finish, so the second draw
        // captures the settled screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.shutdown();
    }

    private static CharSequence text(View parent, int id) {
        View view = parent.findViewById(id);
        // A hidden view prints as "(hidden)" rather than its stale text. The id must name a
        // TextView inside parent, or the cast or a null view throws.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() : "(hidden)";
    }

    /** Serves each file of stubs/server at its path, on the address that theme.server names. */
    public static MockWebServer serve() throws IOException {
        // theme.server must be a URI with a host and a port. When the property is unset,
        // URI.create(null) throws a NullPointerException.
        URI base = URI.create(System.getProperty("theme.server"));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The encoded path maps onto a file below stubs/server, and any query string plays
                // no part in the match.
                File file = new File("stubs/server" + request.getRequestUrl().encodedPath());
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    // Files.readAllBytes throws an IOException subtype for a missing file, so an
                    // unknown path answers 404 rather than failing the dispatcher.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // The server binds to the exact host and port of theme.server, so that address must be
        // free.
        server.start(InetAddress.getByName(base.getHost()), base.getPort());
        return server;
    }
}
