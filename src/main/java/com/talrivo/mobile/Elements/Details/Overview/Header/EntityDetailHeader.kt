/*
 * A detail-screen header view that extends the Java base header with photo handling and
 * model-specific binding. Two photo views share one slot: entityPhoto draws an icon or avatar
 * fallback, and entityDetailPhoto shows decoded image bytes. Each fillPhoto overload leaves
 * exactly one of the two visible. bindModel clears the three titles, picks a header binding class
 * from the runtime type of dm, and then applies the collapsing-toolbar text padding that the
 * chosen branch set.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.DataModels.EntityDetail.AccountDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.ContactDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.MessageDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.NoteDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.DetailPhotoView

class EntityDetailHeader
@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : EntityDetailHeaderJava(context, attrs, defStyleAttr) {
    private val entityDetailPhoto: DetailPhotoView =
            findViewById(R.id.entityDetailPhoto)

    // The resource-based variant always uses the fallback view and hides the image view.
    fun fillPhoto(isCircle: Boolean, resourceId: Int, avatarResourceId: Int) {
        entityPhoto.fill(isCircle, null, resourceId, avatarResourceId)
        entityPhoto.visibility = View.VISIBLE
        entityDetailPhoto.visibility = View.GONE
    }

    fun fillPhoto(isCircle: Boolean, data: ByteArray?, avatarText: String) {
        // Parsed as (data?.size ?: 0) > 0, so null or empty data counts as a failure from the
        // start and skips decoding.
        var isSuccess = data?.size ?: 0 > 0
        if (data != null && isSuccess) {
            entityDetailPhoto.isCircle = isCircle
            // Decoding can still fail, and its result decides whether the avatar-text fallback is
            // drawn below.
            isSuccess = entityDetailPhoto.setImageData(data)
        }
        if (!isSuccess) {
            entityPhoto.fill(isCircle, null, avatarText)
        }
        entityPhoto.visibility = if (isSuccess) View.GONE else View.VISIBLE
        entityDetailPhoto.visibility = if (isSuccess) View.VISIBLE else View.GONE
    }

    override fun bindModel() {
        // Default padding values: the account and contact branches switch to 25 at the start and 0
        // at the end, while every other type keeps 15 at the start and a null end.
        var logoTextMarginStart = 15
        var logoTextMarginEnd: Int? = null
        // The titles are reset before the new binding is built, so values from a model bound
        // earlier don't remain unless they are set again.
        setTinyTitle(null)
        setBigTitle(null, false)
        setSmallTitle(null)
        if (dm is AccountDetailModel) {
            logoTextMarginStart = 25
            logoTextMarginEnd = 0
            binding = AccountEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is ContactDetailModel) {
            logoTextMarginStart = 25
            logoTextMarginEnd = 0
            binding = ContactEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is OpptyDetailModel) {
            binding = OpptyEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is LeadDetailModel) {
            binding = LeadEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is AppointmentDetailModel) {
            binding = AppointmentEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is TaskDetailModel) {
            binding = TaskEntityDetailHeader(this, dm as EntityModelBase)
        } else if (dm is MessageDetailModel || dm is NoteDetailModel ||
                dm is EmailDetailModel) {
            // Message, note and email models share one generic header binding.
            binding = CommonDetailHeader(this, dm as EntityModelBase)
        } else if (dm is ProfileDetailModel) {
            binding = ProfileEntityDetailHeader(this, dm as EntityModelBase)
        }

        // If dm matches no branch, binding is left as it was, but the default padding is still
        // applied.
        setCollapsingToolbarLayoutTextPadding(logoTextMarginStart, logoTextMarginEnd)
    }
}
