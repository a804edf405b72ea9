/*
 * Empty marker interface with no methods; types opt in by implementing it.
 */
package com.talrivo.libpipeliner.entity;

public interface FeedEntityRecipient
{
}
