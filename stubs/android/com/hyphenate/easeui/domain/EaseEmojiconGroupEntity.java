/* Stands in for the Hyphenate chat UI kit's EaseEmojiconGroupEntity (EaseUI is not served by any registry): a group of extra emojicons; the app's only group is empty, so it holds nothing. */
package com.hyphenate.easeui.domain;

public class EaseEmojiconGroupEntity {
}
