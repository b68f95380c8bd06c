/*
 * Checks where the clickable links inside topic and comment text lead. Atlas names open one of
 * three dialog fragments, a user name opens that user's page with their id, and a topic title
 * opens that topic. Links are fired by calling the span's onClick directly rather than through
 * touch events.
 */
package com.rallenor.club.app.community;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rallenor.club.R;
import com.rallenor.club.app.user.UserCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopicSpanTest extends CommunityTestBase {
    /** taps the link with this text in the text view */
    private void tap(TextView tv, String text) {
        // Fires the first ClickableSpan, in getSpans order, whose covered text contains the given
        // text, and throws with the whole text when none matches. Because the match uses contains,
        // a one-character text such as 文 matches the first span containing that character.
        Spanned spanned = (Spanned) tv.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().contains(text)) {
                span.onClick(tv);
                app.wait(300);
                return;
            }
        }
        throw new IllegalArgumentException("no link " + text + " in " + spanned);
    }

    /**
     * Polls for up to 8 s for an added fragment of exactly this class; subclasses do not match
     * because the classes are compared with ==.
     */
    private boolean shows(Class<?> dialog) {
        return app.waitFor(() -> ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass() == dialog && f.isAdded()), 8000);
    }

    @Test
    public void linksOpenAtlasDialogsUserAndTopic() {
        home();
        openTopic("开局三步走");
        TextView body = app.row("rv_content", 0).findViewById(R.id.tv_content);
        // a minister: the M dialog with its name
        tap(body, "孔子");
        assertTrue(shows(com.rallenor.club.app.community.dialog.AtlasMDialog.class));
        assertTrue(app.find("孔子") != null);
        app.back();
        // an event: the V dialog; a posthumous title: the H dialog
        int floor = rowOf("谢谢支持");
        tap(app.row("rv_comment", floor).findViewById(R.id.tv_content), "尧舜禅让");
        assertTrue(shows(com.rallenor.club.app.community.dialog.AtlasVDialog.class));
        app.back();
        tap(app.row("rv_comment", floor).findViewById(R.id.tv_content), "文");
        assertTrue(shows(com.rallenor.club.app.community.dialog.AtlasHDialog.class));
        app.back();
        // a user, then a topic
        tap(body, "长安客");
        assertTrue(app.activity() instanceof UserCenterActivity);
        // The user page receives the tapped user's id, here u2, as the userId extra.
        assertEquals("u2", app.activity().getIntent().getStringExtra("userId"));
        app.back();
        tap(body, "商鞅变法心得");
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicDetailActivity && "商鞅变法心得".equals(app.text("tv_title")), 10000));
    }
}
