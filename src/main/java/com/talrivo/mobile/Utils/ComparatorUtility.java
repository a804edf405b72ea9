/*
 * Factory for the Comparators used to sort list items, entities and token spaces. Many of them
 * treat a null item or null value as equal and return 0. Several add a weighted category score to
 * a case-insensitive name comparison reduced to plus or minus one, so the category decides and the
 * name only breaks ties. relationItemValues supplies the category rank of relation items by entity
 * class.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.Adapters.Items.LookupFieldEntityItem;
import com.talrivo.mobile.Adapters.Items.PriceListItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Adapters.Items.StageItem;
import com.talrivo.mobile.Adapters.Login.TokenSpaceItem;
import com.talrivo.mobile.DataModels.Login.IdpWrapper;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public final class ComparatorUtility {
    /**
     * Rank per entity class for getRelationItemComparator; higher ranks sort first, and items with
     * no entity are given 10, after every listed class.
     */
    private static final HashMap<Class, Integer> relationItemValues = new HashMap<>(6);

    static {
        relationItemValues.put(CustomEntity.class, 80);
        relationItemValues.put(Quote.class, 70);
        relationItemValues.put(Contact.class, 60);
        relationItemValues.put(Account.class, 50);
        relationItemValues.put(Lead.class, 40);
        relationItemValues.put(Opportunity.class, 30);
        relationItemValues.put(Project.class, 20);
    }

    /**
     * Sorts roles by name, case-insensitively and ascending; a null role compares as equal.
     */
    public static Comparator<SalesRole> getSalesRoleComparator() {
        return new Comparator<SalesRole>() {
            @Override
            public int compare(SalesRole salesRole1, SalesRole salesRole2) {
                if (salesRole1 == null || salesRole2 == null) {
                    return 0;
                }
                return salesRole1.getName().compareToIgnoreCase(salesRole2.getName());
            }
        };
    }

    /**
     * Puts the logged-in client first: item1 being it adds -10 and item2 being it adds +10, and
     * the name adds -1 or +1. Example: item1 is the logged client "Zoe" and item2 is "Adam", so
     * -10 + 1 = -9 and item1 sorts first. Null values sort after non-null ones, and items
     * themselves must not be null.
     */
    public static <T extends CheckedItem> Comparator<T> getClientOwnerItemComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T item1, T item2) {
                int result1 = 0;
                if (item1.getId() != null && item2.getId() != null) {
                    result1 += (item1.getId().equals(Utility.getLoggedClientId()) ? -10 : 0);
                    result1 += (item2.getId().equals(Utility.getLoggedClientId()) ? 10 : 0);
                }
                int result2;
                String value1 = item1.getValue();
                String value2 = item2.getValue();
                if (value1 == null && value2 == null) {
                    result2 = 0;
                } else if (value1 != null && value2 == null) {
                    result2 = -1;
                } else if (value1 == null) {
                    result2 = 1;
                } else {
                    result2 = value1.compareToIgnoreCase(value2);
                }
                // Reducing the name result to one step keeps it from outweighing the ±10 for the
                // logged client.
                return result2 != 0 ? result1 + (result2 > 0 ? 1 : -1) : result1;
            }
        };
    }

    /**
     * Sorts by value, ascending and case-insensitive, with null values after non-null ones.
     */
    public static <T extends CheckedItem> Comparator<T> getCheckedItemComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T item1, T item2) {
                if (item1 == null || item2 == null) {
                    return 0;
                }
                if (item1.getValue() == null && item2.getValue() == null) {
                    return 0;
                }
                if (item1.getValue() != null && item2.getValue() == null) {
                    return -1;
                }
                if (item2.getValue() != null && item1.getValue() == null) {
                    return 1;
                }
                return item1.getValue().compareToIgnoreCase(item2.getValue());
            }
        };
    }

    /**
     * An item that allows a primary and whose lookup item is primary goes first. If both qualify,
     * item1 is reported first. Otherwise items are ordered by value, with nulls last.
     */
    public static <T extends LookupFieldEntityItem> Comparator<T> getLookupFieldEntityWithPrimaryItemComparator() {
        return (item1, item2) -> {
            if (item1 == null || item2 == null) {
                return 0;
            }

            if (item1.getHasPrimaryAllowed() && item1.getLookupItem() != null && item1.getLookupItem().isPrimary) {
                return -1;
            }
            if (item2.getHasPrimaryAllowed() && item2.getLookupItem() != null && item2.getLookupItem().isPrimary) {
                return 1;
            }

            if (item1.getValue() == null && item2.getValue() == null) {
                return 0;
            }
            if (item1.getValue() != null && item2.getValue() == null) {
                return -1;
            }
            if (item2.getValue() != null && item1.getValue() == null) {
                return 1;
            }
            return item1.getValue().compareToIgnoreCase(item2.getValue());
        };
    }

    /**
     * Primary items go first, then items are ordered by value ascending. Example: item1 is primary
     * "B" and item2 is "A", so 10 plus -1 gives 9, and negating it returns -9, putting item1
     * first. A null value makes the pair compare equal.
     */
    public static <T extends EntityRelationItem> Comparator<T> getRelationItemPrimaryComparator() {
        return new Comparator<T>() {

            @Override
            public int compare(T item1, T item2) {
                int result = 0;
                if (item1 == null || item2 == null) {
                    return 0;
                }
                if (item1.getValue() == null || item2.getValue() == null) {
                    return 0;
                }

                result += (item1.isPrimary() ? 10 : 0);
                result += (item2.isPrimary() ? -10 : 0);

                int tmpResult = -item1.getValue().compareToIgnoreCase(item2.getValue());
                result += (tmpResult != 0 ? (tmpResult > 0 ? 1 : -1) : 0);

                return -result;
            }
        };
    }

    /**
     * Orders by relationItemValues rank, highest first, then by value ascending. Example: a
     * Contact (60) against a Lead (40) gives 20, plus or minus 1 for the name, and the negated
     * result places the Contact first. A class missing from the map has no rank to read.
     */
    public static <T extends EntityRelationItem> Comparator<T> getRelationItemComparator() {
        return new Comparator<T>() {

            @Override
            public int compare(T item1, T item2) {

                int result = 0;
                if (item1 == null || item2 == null) {
                    return 0;
                }

                if (item1.getValue() == null || item2.getValue() == null) {
                    return 0;
                }

                AbstractEntity secondEntity = (AbstractEntity) item2.getEntity();
                AbstractEntity firstEntity = (AbstractEntity) item1.getEntity();
                // Listed ranks differ by at least 10, so the ±1 name step only matters when both
                // items share a rank.
                final int firstEntityType = firstEntity == null ? 10 : relationItemValues.get(firstEntity.getClass());
                final int secondEntityType = secondEntity == null ? 10 : relationItemValues.get(secondEntity.getClass());

                result = firstEntityType - secondEntityType;

                int tmpResult = -item1.getValue().compareToIgnoreCase(item2.getValue());
                result += (tmpResult != 0 ? (tmpResult > 0 ? 1 : -1) : 0);


                return -result;
            }
        };
    }

    /**
     * Sorts newest first by comparing item2's modification date with item1's.
     */
    public static <T extends FeedComment> Comparator<T> getCommentComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T commentBase1, T commentBase2) {
                return commentBase2.getModifiedAt().compareTo(commentBase1.getModifiedAt());
            }
        };
    }

    /**
     * Ascending by position; equal positions compare as 0.
     */
    public static <T extends DataSetValue> Comparator<T> getDataSetComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T dataSetValue1, T dataSetValue2) {
                if (dataSetValue1.getPosition() > dataSetValue2.getPosition()) {
                    return 1;
                } else if (dataSetValue1.getPosition() < dataSetValue2.getPosition()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
    }

    /**
     * The "all" item comes first (±10), then favourites (±2), then names ascending (±1). Example:
     * item1 is favourite "Z" and item2 is plain "A", so 2 plus -1 gives 1, and -1 is returned, so
     * item1 sorts first.
     */
    public static <T extends ProfileItem> Comparator<T> getProfileComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T item1, T item2) {

                int result = 0;

                if (item1 == null || item2 == null) {
                    return 0;
                }

                if (item1.getValue() == null || item2.getValue() == null) {
                    return 0;
                }

                result += item1.isAll() ? 10 : 0;
                result += item2.isAll() ? -10 : 0;

                result += item1.isFavorite() ? 2 : 0;
                result -= item2.isFavorite() ? 2 : 0;

                int tmpResult = -item1.getValue().compareToIgnoreCase(item2.getValue());
                result += (tmpResult != 0 ? (tmpResult > 0 ? 1 : -1) : 0);

                return -result;

            }
        };
    }

    /**
     * Ascending by stage order, computed as a difference.
     */
    public static <T extends StageItem> Comparator<T> getStageComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T stage1, T stage2) {
                if (stage1 == null || stage2 == null) {
                    return 0;
                }
                return stage1.getStageOrder() - stage2.getStageOrder();
            }
        };
    }

    /**
     * Ascending by name, case-insensitive; a null item or name compares as equal.
     */
    public static <T extends Pipeline> Comparator<T> getPipelineComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T item1, T item2) {
                if (item1 == null || item2 == null || item1.getName() == null || item2.getName() == null) {
                    return 0;
                }
                return item1.getName().compareToIgnoreCase(item2.getName());
            }
        };
    }

    /**
     * Token spaces whose IDP matches tokenManagerIdp come first, and ties fall back to display
     * name ascending. When only one side is null, the null one sorts first. If the IDPs differ and
     * both match, item1 comes first; if neither matches, the result stays 0 and names decide.
     */
    public static <T extends TokenSpaceDbInfo> Comparator<T> getTokenSpaceDbInfoComparator(long tokenManagerIdp) {
        return new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                int result = 0;
                // True when exactly one of the two is null.
                if (o1 == null ^ o2 == null) {
                    result = (o1 == null) ? -1 : 1;
                } else if (o1 == null /* && o2 == null */) {
                    return 0;
                } else /* o1 != null && o2 != null */ {
                    long idp1 = TokenSpaceItem.Companion.safeIdpId(o1.getIdp());
                    long idp2 = TokenSpaceItem.Companion.safeIdpId(o2.getIdp());
                    if (idp1 == idp2) {
                        result = 0;
                    } else if (IdpWrapper.didMatchIDPs(tokenManagerIdp, idp1)) {
                        result = -1;
                    } else if (IdpWrapper.didMatchIDPs(tokenManagerIdp, idp2)) {
                        result = 1;
                    }
                }
                if (result == 0) {
                    result = o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName());
                }
                return result;
            }
        };
    }

    /**
     * Earlier start dates come first; with equal starts, the longer span (end minus start) comes
     * first. Example: both start on the same day and item1 spans 30 days against 10, so -1 is
     * returned and item1 sorts first. Any null date compares as equal.
     */
    public static <T extends PriceListItem> Comparator<T> getPriceListComparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T priceListItem, T otherPriceListItem) {
                if (priceListItem == null || otherPriceListItem == null) {
                    return 0;
                }
                Date startDate = priceListItem.getStartDate();
                Date otherStartDate = otherPriceListItem.getStartDate();
                if (startDate == null || otherStartDate == null) {
                    return 0;
                }
                long startTime = startDate.getTime();
                long otherStartTime = otherStartDate.getTime();
                if (startTime != otherStartTime) {
                    // The times are known to differ here, so >= behaves as >.
                    return startTime >= otherStartTime ? 1 : -1;
                }
                Date endDate = priceListItem.getEndDate();
                Date otherEndDate = otherPriceListItem.getEndDate();
                if (endDate == null || otherEndDate == null) {
                    return 0;
                }
                long endTime = endDate.getTime() - startTime;
                long otherEndTime = otherEndDate.getTime() - otherStartTime;
                if (endTime != otherEndTime) {
                    return endTime <= otherEndTime ? 1 : -1;
                }
                return 0;
            }
        };
    }
}
