/*
 * Empty marker interface with no members; AccountVoyager implements it.
 */
package com.talrivo.libpipeliner.services.domain.voyager;

public interface Voyager {
}
