/*
 * Maps text-messaging UI roles to color resource ids; invoking an entry, as in BlueBubble(),
 * returns that id.
 */
package com.talrivo.mobile.Utils

import com.talrivo.mobile.R

// in fact, that are not colors, but resource ids
enum class TextMessagingColors(val color: Int) {
  BlueBubble(R.color.tm_blue_bubble),
  BlueBubbleText(R.color.colorWhite),
  GrayBubble(R.color.colorBlack100),
  GrayBubbleText(R.color.tm_gray_bubble_text),
  RedBubble(R.color.colorAccent100),
  RedBubbleText(R.color.colorRed900),
  AnswerText(R.color.colorBlack900),
  UserInfoText(R.color.colorBlack700),
  /**
   * Shares its resource with GrayBubble, so editing one entry leaves the other unchanged.
   */
  GrayBackground(R.color.colorBlack100),
  LittleTextBubble(R.color.feed_email_tracking_title),
  Border(R.color.colorBlack300);

  operator fun invoke() = color
}
