/*
 * Enum of social link kinds, split between id constants and URL constants. No explicit codes are
 * declared, so each ordinal is the constant's position, and inserting or reordering constants
 * shifts every later ordinal.
 */
package com.talrivo.libpipeliner.entity;

public enum SocialLinkType {
    LinkedInId,
    FacebookId,
    GoogleId,
    TwitterId,
    FacebookUrl,
    GooglePlusUrl,
    YouTubeUrl,
    SkypeUrl,
    SlideShareUrl,
    YahooUrl,
    XingUrl,
    GravatarUrl,
    KloutUrl,
    AngelListUrl,
    CrunchBaseUrl,
    DisqusUrl,
    QuoraUrl,
    LinkedInUrl,
    FoursquareUrl,
    PinterestUrl,
    FlickrUrl,
    RedditUrl,
    VimeoUrl,
    TwitterUrl,
    YelpUrl,
    WordpressUrl;
}
