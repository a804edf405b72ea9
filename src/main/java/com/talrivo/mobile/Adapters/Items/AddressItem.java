/*
 * Wraps an android.location.Address as a checkable row keyed by latitude and longitude
 * concatenated (52.5 and 13.4 give "52.513.4") and showing the first address line.
 */
package com.talrivo.mobile.Adapters.Items;

import android.location.Address;

public class AddressItem extends CheckedItem {
    private Address address;

    public AddressItem(Address address) {
        super("" + address.getLatitude() + address.getLongitude(),
                address.getAddressLine(0));
        this.address = address;
    }

    @Override
    public String getSecondaryValue() {
        return getWholeAddress(true, 1);
    }

    public String getWholeAddress() {
        return getWholeAddress(false, 0);
    }

    private String getWholeAddress(boolean smallPostalCodeAfterSpace, int startLine) {
        String tmp = "";
        int from = startLine;

        int to = address.getMaxAddressLineIndex();

        if (to >= from) {
            tmp = address.getAddressLine(from);
            if (smallPostalCodeAfterSpace) {
                return tmp;
            }

            for (int i = from + 1; i <= to; i++) {
                tmp += ", " + address.getAddressLine(i);
            }
        }

        return tmp;
    }

    public Address getAddress() {
        return address;
    }

}
