/*
 * Binds an opportunity to an upcoming-activities row. The first line is its name and the second
 * line is a fixed closing-date label, with the opportunity icon as its picture resource. It also
 * exposes the ranking as percentage text with a color band.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class OpptyActivityBinding extends ItemBindingWithPermissions<Opportunity> implements MultiLinePhotoListItemBinding {
    public OpptyActivityBinding(Opportunity item) {
        super(item);
    }

    @Override
    public byte[] getPicture() {
        // Returns an empty array, never null.
        return new byte[0];
    }

    @Override
    public int getPictureResourceId() {
        return R.drawable.icon_opportunity_item;
    }

    @Override
    public String getSecondaryValue() {
        return GetLang.strById(R.string.lng_upcoming_opportunity_closing_date);
    }

    @Override
    public String getFirstValue() {
        if(this.getEntity() != null){
            return this.getEntity().getName();
        }

        return null;
    }

    /**
     * Appends "%" to the ranking, so 75 gives "75%". It reads the entity field directly, so the
     * entity must be non-null.
     */
    public String getRankingValue(){
        return this.entity.getRanking() + "%";
    }

    /**
     * Bands of 20: 0–20 is red, 21–40 orange, 41–60 yellow, 61–80 blue, and anything above 80
     * green. For example, 55 gives yellow. The result is a color resource id, not a color value.
     */
    public int getRankingColor(){

        int rank = this.entity.getRanking();

        if (rank >= 0 && rank <= 20){
            return R.color.ranking_red;
        }
        else if(rank > 20 && rank <= 40 ){
            return R.color.ranking_orange;
        }
        else if(rank > 40 && rank <= 60 ){
            return R.color.ranking_yellow;
        }
        else if(rank > 60 && rank <= 80 ){
            return R.color.ranking_blue;
        }
        else{
            return R.color.ranking_green;
        }
    }

    @Override
    public Boolean getNotEditableVisibility() {
        return null;
    }
}
