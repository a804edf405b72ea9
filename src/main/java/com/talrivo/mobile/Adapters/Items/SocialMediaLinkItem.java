/*
 * Builds the list of social network links, each with its network icon, for an address book entry.
 * Two static ordered tables drive it. One maps link types that store a numeric account ID to a URL
 * template. The other maps link types whose stored value is already a full link to an icon.
 * getAvailableSocialsList reads each type from the wrapped entity, completes the ID-based ones and
 * keeps only those that have a usable value.
 */
package com.talrivo.mobile.Adapters.Items;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.SocialLinkType;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocialMediaLinkItem extends ListItem<AddressbookBase> {
	/**
	 * Pairs a link with its icon. In the ID table, url is a format template with one %s; in the
	 * returned list, it is the finished link.
	 */
	public static class ImageWithUrl {
		public final String url;
		public final int imageResId;

		ImageWithUrl(String url, int imageResId) {
			this.url = url;
			this.imageResId = imageResId;
		}
	}

	/**
	 * A LinkedHashMap keeps insertion order, so links of these types come out in the order they
	 * are put here; the initial capacity matches the 22 entries.
	 */
	private static final LinkedHashMap<SocialLinkType, Integer> linksWithImages = new LinkedHashMap<>(22);
	static {
		linksWithImages.put(SocialLinkType.FacebookUrl, R.drawable.social_network_facebook);
		linksWithImages.put(SocialLinkType.TwitterUrl, R.drawable.social_network_twitter);
		linksWithImages.put(SocialLinkType.GooglePlusUrl, R.drawable.social_network_googleplus);
		linksWithImages.put(SocialLinkType.LinkedInUrl, R.drawable.social_network_linkedin);
		linksWithImages.put(SocialLinkType.YouTubeUrl, R.drawable.social_network_youtube);
		linksWithImages.put(SocialLinkType.SkypeUrl, R.drawable.social_network_skype);
		linksWithImages.put(SocialLinkType.SlideShareUrl, R.drawable.social_network_slideshare);
		linksWithImages.put(SocialLinkType.YahooUrl, R.drawable.social_network_yahoo);
		linksWithImages.put(SocialLinkType.XingUrl, R.drawable.social_network_xing);
		linksWithImages.put(SocialLinkType.FoursquareUrl, R.drawable.social_network_foursquare);
		linksWithImages.put(SocialLinkType.GravatarUrl, R.drawable.social_network_gravatar);
		linksWithImages.put(SocialLinkType.KloutUrl, R.drawable.social_network_klout);
		linksWithImages.put(SocialLinkType.AngelListUrl, R.drawable.social_network_angellist);
		linksWithImages.put(SocialLinkType.CrunchBaseUrl, R.drawable.social_network_crunchbase);
		linksWithImages.put(SocialLinkType.DisqusUrl, R.drawable.social_network_disqus);
		linksWithImages.put(SocialLinkType.QuoraUrl, R.drawable.social_network_quora);
		linksWithImages.put(SocialLinkType.PinterestUrl, R.drawable.social_network_pinterest);
		linksWithImages.put(SocialLinkType.FlickrUrl, R.drawable.social_network_flickr);
		linksWithImages.put(SocialLinkType.RedditUrl, R.drawable.social_network_reddit);
		linksWithImages.put(SocialLinkType.VimeoUrl, R.drawable.social_network_vimeo);
		linksWithImages.put(SocialLinkType.YelpUrl, R.drawable.social_network_yelp);
		linksWithImages.put(SocialLinkType.WordpressUrl, R.drawable.social_network_wordpress);
	}

	/**
	 * ID-based types: the stored value is a bare numeric account ID that gets inserted into the
	 * template.
	 */
	private static final LinkedHashMap<SocialLinkType, ImageWithUrl> linksIdWithImage = new LinkedHashMap<>(3);
	static {
		linksIdWithImage.put(SocialLinkType.FacebookId, new ImageWithUrl("https://www.facebook.com/%s", R.drawable.social_network_facebook));
		linksIdWithImage.put(SocialLinkType.TwitterId, new ImageWithUrl("https://twitter.com/intent/user?user_id=%s", R.drawable.social_network_twitter));
		linksIdWithImage.put(SocialLinkType.GoogleId, new ImageWithUrl("https://plus.google.com/%s", R.drawable.social_network_googleplus));
	}

	public SocialMediaLinkItem(AddressbookBase rootLead) {
		super(rootLead);
	}

	public List<ImageWithUrl> getAvailableSocialsList() {
		List<ImageWithUrl> list = new ArrayList<>();
		final AddressbookBase data = getEntity();
		// ID-based links are added first, so they lead the returned list, ahead of all full-link
		// types.
		for (Map.Entry<SocialLinkType, ImageWithUrl> link : linksIdWithImage.entrySet()) {
			final String id = data.getSocialLink(link.getKey());
			// Only non-empty, all-digit IDs are used; for example, "12345" fills the template,
			// while "john.doe" is skipped.
			if (id.isEmpty() || !TextUtils.isDigitsOnly(id)) {
				continue;
			}
			final ImageWithUrl imgUrl = link.getValue();
			final String url = String.format(imgUrl.url, id);
			list.add(new ImageWithUrl(url, imgUrl.imageResId));
		}
		// Stored values for these types are used as the link unchanged; null or empty values are
		// skipped.
		for (Map.Entry<SocialLinkType, Integer> link : linksWithImages.entrySet()) {
			final String id = data.getSocialLink(link.getKey());
			if (TextUtils.isEmpty(id)) {
				continue;
			}
			list.add(new ImageWithUrl(id, link.getValue()));
		}
		return list;
	}
}
