/*
 * Turns bracketed emoji codes in chat text into image spans, using a fixed table built once in the
 * static initializer. The list keeps the display order for pickers, and the map built from it
 * looks up a drawable resource by code. convertEmojis scans a whole text with a regex, while
 * addEmoji checks only one given range. Both attach an EmojiSpan over exactly the code's
 * characters, so the underlying text stays unchanged.
 */
package com.rallenor.club.view.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.bean.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHandler
{

    /**
     * Matches "[" plus exactly two non-whitespace characters plus "]", which fits every code in
     * the table; matches that are not in the map are ignored.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[\\S{2}\\]");

    private static final List<Emojicon> EMOJI_LIST = new ArrayList<>(10);

    private static final Map<String, Integer> EMOJI_MAP = new HashMap<>(16);

    static
    {
        EMOJI_LIST.add(new Emojicon("[吃瓜]", R.drawable.emoji_01));
        EMOJI_LIST.add(new Emojicon("[苦笑]", R.drawable.emoji_02));
        EMOJI_LIST.add(new Emojicon("[捂脸]", R.drawable.emoji_03));
        EMOJI_LIST.add(new Emojicon("[期待]", R.drawable.emoji_04));
        EMOJI_LIST.add(new Emojicon("[加油]", R.drawable.emoji_05));
        EMOJI_LIST.add(new Emojicon("[狗头]", R.drawable.emoji_06));
        EMOJI_LIST.add(new Emojicon("[大笑]", R.drawable.emoji_07));
        EMOJI_LIST.add(new Emojicon("[好的]", R.drawable.emoji_08));
        EMOJI_LIST.add(new Emojicon("[大哭]", R.drawable.emoji_09));
        EMOJI_LIST.add(new Emojicon("[疑问]", R.drawable.emoji_10));

        for (Emojicon emoji : EMOJI_LIST)
        {
            // If two entries shared a name, the later resource id would win.
            EMOJI_MAP.put(emoji.getName(), emoji.getImageResource());
        }
    }

    private EmojiHandler()
    {
    }


    public static List<Emojicon> getEmojiList()
    {
        // Returns a fresh copy so callers can reorder or trim it without changing the shared
        // table; the Emojicon objects themselves are shared.
        return new ArrayList<>(EMOJI_LIST);
    }


    public static void convertEmojis(Context context, Spannable content, int emojiSize, int lineHeight)
    {
        Matcher matcher = EMOJI_PATTERN.matcher(content);
        // For example, in "hi [吃瓜]" the match runs from index 3 to 7, and the span covers those
        // four characters.
        while (matcher.find())
        {
            String emojiText = matcher.group();
            int start = matcher.start();
            int end = matcher.end();

            if (EMOJI_MAP.containsKey(emojiText))
            {
                Integer resId = EMOJI_MAP.get(emojiText);
                // Only positive resource ids are loaded, and the null check also guards the
                // unboxing.
                if (resId != null && resId > 0)
                {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
                    EmojiSpan span = new EmojiSpan(drawable, emojiSize, lineHeight);
                    content.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public static void addEmoji(Context context, Editable result, int start, int count, int imageSize, int lineHeight)
    {
        // The range from start to start+count must lie inside result, or subSequence throws; it
        // must cover one whole code, because partial or longer ranges miss the map.
        int end = start + count;
        String emojiText = result.subSequence(start, end).toString();

        if (EMOJI_MAP.containsKey(emojiText))
        {
            Integer resId = EMOJI_MAP.get(emojiText);
            if (resId != null)
            {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
                EmojiSpan span = new EmojiSpan(drawable, imageSize, lineHeight);
                result.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

}
