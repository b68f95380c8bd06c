/*
 * Converts entries between the editor's model (EditorContent) and the stored bean (Content).
 * getContentStr turns one editor entry into a string: types 0 and 4 go through SyHtml.toHtml, and
 * type 1 uses its own string field. getEditorList rebuilds one EditorContent per stored Content
 * and uses SyHtml.fromHtml for types 0 and 4.
 */
package com.rallenor.club.utils.syoo;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class EditorUtils {
    public static String getContentStr(final EditorContent content) {
        int type = content.getType();
        switch (type) {
            case 0, 4 -> {
                CharSequence textContent = content.getContent();
                // Empty text returns null, the same result as an unknown type, so callers cannot
                // tell the two apart.
                if (StringUtils.isEmpty(textContent)) {
                    return null;
                } else {
                    String htmlStr = SyHtml.toHtml(textContent);
                    // Example: "\n<p>a</p>\n\n\n<p>b</p>\n" becomes "<p>a</p>\n<p>b</p>".
                    htmlStr = htmlStr.trim().replaceAll("\\n+", "\n"); // 去除头尾换行并去除内容空行
                    return htmlStr;
                }
            }
            case 1 -> {
                return content.getContentStr().trim();
            }
            default -> {
                return null;
            }
        }
    }

    public static List<EditorContent> getEditorList(final List<Content> contentList) {
        List<EditorContent> list = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (contentList != null && !contentList.isEmpty()) {
            for (Content dataContent : contentList) {
                int type = dataContent.getType();
                String contentStr = dataContent.getContentStr();
                // Every entry adds one EditorContent, unknown types included, so the result keeps
                // the input's size and order; an unknown type keeps only its type.
                EditorContent content = new EditorContent(type);
                switch (type) {
                    case 0, 4 -> {
                        CharSequence richContent = SyHtml.fromHtml(dataContent.getContentStr(), false);
                        content.setContent(richContent);
                    }
                    case 1 -> {
                        content.setContentStr(contentStr);
                        content.setImageW(dataContent.getImageW());
                        content.setImageH(dataContent.getImageH());
                        content.setProgress(1);
                    }
                    default -> {
                    }
                }
                list.add(content);
            }
        }
        return list;
    }
}
