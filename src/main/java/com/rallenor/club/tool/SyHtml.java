/*
 * Converts between a small HTML-like markup and Android Spanned text, in both directions. fromHtml
 * wraps the source in an html root and hands it to a TagSoup Parser, with HtmlToSpannedConverter
 * as the SAX ContentHandler. The handler appends text to one SpannableStringBuilder and marks
 * where each tag opens. On the matching close, the four at-* tags become SyClickSpan links, and
 * other tags become style spans through TagHelper. toHtml walks the resulting SyClickSpan and
 * String tag spans and writes them back as tags.
 */
package com.rallenor.club.tool;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ParagraphStyle;

import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.tool.editor.TagHelper;
import com.rallenor.club.view.span.SyClickSpan;

import java.io.IOException;
import java.io.StringReader;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SyHtml {
    /**
     * Wraps the fragment in an html root before parsing. "html" contains no color, style or size
     * name, so TagHelper composes it to an empty tag and the wrapper adds no span. Click spans
     * built through this overload get a null listener.
     */
    public static Spanned fromHtml(String source, boolean grayness) {
        source = String.format("<html>%s</html>", source);
        Parser parser = new Parser();
        HtmlToSpannedConverter converter = new HtmlToSpannedConverter(source, parser, grayness);
        return converter.convert();
    }

    /**
     * Same as the two-argument form, except every SyClickSpan created receives listener.
     */
    public static Spanned fromHtml(String source, boolean grayness, SpanListener listener) {
        source = String.format("<html>%s</html>", source);
        Parser parser = new Parser();
        HtmlToSpannedConverter converter = new HtmlToSpannedConverter(source, parser, grayness, listener);
        return converter.convert();
    }

    /**
     * Reverses fromHtml for the spans it produces. SyClickSpan runs turn back into at-* tags
     * carrying both info parts, and String spans become tags named by their string.
     */
    public static String toHtml(CharSequence text) {
        StringBuilder out = new StringBuilder();
        withinParagraph(out, new SpannedString(text));
        return out.toString();
    }

    private static void withinParagraph(StringBuilder out, Spanned text) {
        int len = text.length();
        for (int next, i = 0; i < len; i = next) {
            // Advancing to the nearer transition of either span type keeps each run [i, next)
            // under one unchanging set of both kinds, so each run is written in one piece.
            // Example: in a 10-char text, a String span over [0,2) and a SyClickSpan over [4,8)
            // give runs [0,2), [2,4), [4,8) and [8,10).
            next = Math.min(text.nextSpanTransition(i, len, SyClickSpan.class), text.nextSpanTransition(i, len, String.class));
            SyClickSpan[] syClickSpans = text.getSpans(i, next, SyClickSpan.class);
            String[] strings = text.getSpans(i, next, String.class);
            // A click span takes precedence over a String span. Its visible text, such as "@abc",
            // is dropped and the stored info pair is written instead, matching what end() splits
            // on when parsing. Types map 1 posts, 2 infos, 3 atlas, 4 user, as in end(). Runs
            // holding two or more spans of one kind fall through to plain text.
            if (syClickSpans.length == 1) {
                SyClickSpan syClickSpan = syClickSpans[0];
                int type = syClickSpan.getType();
                String[] info = syClickSpan.getInfo();
                String ext = String.format("%s#==#%s", info[0], info[1]);
                switch (type) {
                    case 1:
                        out.append("<at-posts>").append(ext).append("</at-posts>");
                        break;
                    case 2:
                        out.append("<at-infos>").append(ext).append("</at-infos>");
                        break;
                    case 3:
                        out.append("<at-atlas>").append(ext).append("</at-atlas>");
                        break;
                    case 4:
                        out.append("<at-user>").append(ext).append("</at-user>");
                        break;
                    default:
                        out.append(text.subSequence(i, next));
                        break;
                }
            } else if (strings.length == 1) {
                String tag = strings[0];
                out.append(String.format("<%s>", tag));
                out.append(text.subSequence(i, next));
                out.append(String.format("</%s>", tag));
            } else {
                out.append(text.subSequence(i, next));
            }
        }
    }

    /**
     * SAX handler driven by the parser in convert(). It appends character data to one builder and,
     * on start tags, leaves zero-length marker spans that the matching end tag turns into real
     * spans.
     */
    public static class HtmlToSpannedConverter implements ContentHandler {
        private final SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        private final XMLReader mReader;
        private final String mSource;
        /**
         * When true, only the four at-* tags are processed and every other tag is ignored, so the
         * result has click spans but no color, style or size spans.
         */
        private final boolean grayness;
        private final SpanListener mListener;

        public HtmlToSpannedConverter(String source, XMLReader parser, boolean grayness, SpanListener listener) {
            mListener = listener;
            mSource = source;
            mReader = parser;
            this.grayness = grayness;
        }

        public HtmlToSpannedConverter(String source, XMLReader parser, boolean grayness) {
            this(source, parser, grayness, null);
        }

        /**
         * Parser IO and SAX errors surface as an unchecked RuntimeException. The builder field
         * itself is returned, so the caller gets the same object the handler filled.
         */
        public Spanned convert() {
            mReader.setContentHandler(this);
            try {
                mReader.parse(new InputSource(new StringReader(mSource)));
            } catch (IOException | SAXException e) {
                throw new RuntimeException(e);
            }
            SpannableStringBuilder spannableStringBuilder = mSpannableStringBuilder;
            int len = spannableStringBuilder.length();
            // Paragraph spans ending in a blank line are shortened by one newline, empty ones are
            // dropped, and the rest are re-set with SPAN_PARAGRAPH. Example: a span over "ab\n\n"
            // at [0,4) ends at [0,3).
            for (Object span : spannableStringBuilder.getSpans(0, len, ParagraphStyle.class)) {
                int start = mSpannableStringBuilder.getSpanStart(span);
                int end = mSpannableStringBuilder.getSpanEnd(span);
                if ((end - 2) >= 0 && mSpannableStringBuilder.charAt(end - 1) == '\n' && mSpannableStringBuilder.charAt(end - 2) == '\n') {
                    end--;
                }
                if (end == start) {
                    mSpannableStringBuilder.removeSpan(span);
                } else {
                    mSpannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH);
                }
            }
            return mSpannableStringBuilder;
        }

        /**
         * The at-* names are matched case-insensitively and are marked even in grayness mode. Any
         * other tag is read by TagHelper, and names that compose to no style, such as "html" or
         * "p", leave no marker.
         */
        private void handleStartTag(String etName, Attributes atts) {
            if ("at-atlas".equalsIgnoreCase(etName)) {
                start(mSpannableStringBuilder, new Atlas());
            } else if ("at-user".equalsIgnoreCase(etName)) {
                start(mSpannableStringBuilder, new AtUser());
            } else if ("at-posts".equalsIgnoreCase(etName)) {
                start(mSpannableStringBuilder, new LinkPost());
            } else if ("at-infos".equalsIgnoreCase(etName)) {
                start(mSpannableStringBuilder, new LinkInfo());
            } else if (!grayness) {
                TagHelper tagHelper = new TagHelper(etName);
                if (!tagHelper.isEmptyTag()) {
                    start(mSpannableStringBuilder, tagHelper);
                }
            }

        }

        private void handleEndTag(String etName) {
            if ("at-atlas".equalsIgnoreCase(etName)) {
                end(mSpannableStringBuilder, Atlas.class, false);
            } else if ("at-user".equalsIgnoreCase(etName)) {
                end(mSpannableStringBuilder, AtUser.class, false);
            } else if ("at-posts".equalsIgnoreCase(etName)) {
                end(mSpannableStringBuilder, LinkPost.class, true);
            } else if ("at-infos".equalsIgnoreCase(etName)) {
                end(mSpannableStringBuilder, LinkInfo.class, true);
            } else if (!grayness) {
                TagHelper tagHelper = new TagHelper(etName);
                if (!tagHelper.isEmptyTag()) {
                    end(mSpannableStringBuilder, tagHelper);
                }
            }

        }

        /**
         * SPAN_MARK_MARK keeps the zero-length marker at the offset where the tag opened while
         * later text is appended after it. That way getSpanStart at the close gives the start of
         * the tagged content.
         */
        private void start(Editable text, Object mark) {
            int len = text.length();
            text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Compares the closing tag with the last TagHelper marker that getSpans returns. Equality
         * is on the composed tag string, so styles are applied only when that marker came from a
         * tag with the same flags. Example: "B" closes a "b" marker, but "b" does not close a
         * "color-r" marker.
         */
        private void end(Editable text, TagHelper tagHelper) {
            TagHelper start = getLast(text, TagHelper.class);
            if (tagHelper.equals(start)) {
                start.setSpan(text, text.getSpanStart(start), text.length());
            }
        }

        private void end(Editable text, Class<?> kind, boolean isLink) {
            Object obj = getLast(text, kind);
            if (obj != null) {
                int where = text.getSpanStart(obj);
                int len = text.length();
                String[] info = text.subSequence(where, len).toString().split("#==#");
                if (info.length == 2) {
                    if (kind == Atlas.class) {
                        text.setSpan(new SyClickSpan(3, info, mListener), where, len, Spanned.SPAN_MARK_MARK);
                    } else if (kind == AtUser.class) {
                        text.setSpan(new SyClickSpan(4, info, mListener), where, len, Spanned.SPAN_MARK_MARK);
                    } else if (kind == LinkPost.class) {
                        text.setSpan(new SyClickSpan(1, info, mListener), where, len, Spanned.SPAN_MARK_MARK);
                    } else if (kind == LinkInfo.class) {
                        text.setSpan(new SyClickSpan(2, info, mListener), where, len, Spanned.SPAN_MARK_MARK);
                    }

                    if (isLink) {
                        text.replace(where, len, info[0]);
                    } else {
                        text.replace(where, len, "@" + info[0]);
                    }
                }
            }
        }

        /**
         * Returns null when no span of that type exists; otherwise returns the last element in
         * getSpans order.
         */
        private <T> T getLast(Spanned text, Class<T> kind) {
            T[] objs = text.getSpans(0, text.length(), kind);
            if (objs.length == 0) return null;
            return objs[objs.length - 1];
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) {
            handleStartTag(localName, atts);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            handleEndTag(localName);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // Collapses spaces as HTML rendering does. A space is kept only when the character
            // before it is neither a space nor a newline; that character is looked up first in
            // this chunk, then at the end of the builder. An empty builder counts as a newline, so
            // leading spaces are dropped. Only ' ' is treated this way; tabs and newlines are
            // copied unchanged. Example: "a   b" becomes "a b".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                char c = ch[i + start];
                if (c == ' ') {
                    char pred;
                    int len = sb.length();
                    if (len == 0) {
                        len = mSpannableStringBuilder.length();
                        if (len == 0) {
                            pred = '\n';
                        } else {
                            pred = mSpannableStringBuilder.charAt(len - 1);
                        }
                    } else {
                        pred = sb.charAt(len - 1);
                    }
                    if (pred != ' ' && pred != '\n') {
                        sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            mSpannableStringBuilder.append(sb);
        }

        // the following methods are no-ops
        @Override
        public void setDocumentLocator(Locator locator) {
        }

        @Override
        public void startDocument() {
        }

        @Override
        public void endDocument() {
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) {
        }

        @Override
        public void endPrefixMapping(String prefix) {
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) {
        }

        @Override
        public void processingInstruction(String target, String data) {
        }

        @Override
        public void skippedEntity(String name) {
        }

        /**
         * Empty marker types whose only role is to tell end() which custom tag opened the marker.
         */
        private static class Atlas {
        }

        private static class AtUser {
        }

        private static class LinkPost {
        }

        private static class LinkInfo {
        }
    }

}
