/*
 * Platform container subtype that only forwards its native pointer to PlatformSpecificContainer.
 */
package com.talrivo.libpipeliner.platform;

public class DesktopContainer extends PlatformSpecificContainer {
	protected DesktopContainer(long p) {
		super(p);
	}
}
