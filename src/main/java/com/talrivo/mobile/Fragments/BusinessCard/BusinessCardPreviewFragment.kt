/*
 * Shows a preview of business card data that arrives as default form values. The preview has a
 * contact part (full name and first email), an account part (organisation and job title) and a
 * switch for saving the photo. Default values come in through screen params in
 * setPropertiesToModel, and setupView then rebuilds the container from settingItems, so the map
 * must be set before the views are built. Both buttons end the hosting activity with result code
 * 1. The contact button does so at once. The account button does so only after the account create
 * form it opens returns code 1, which onResult catches by the screen type id.
 */
package com.talrivo.mobile.Fragments.BusinessCard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Switch
import androidx.annotation.StringRes
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.NoteDetailModel
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Elements.ElementHeader
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.Elements.Settings.SettingPhoto
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.EntityInfo
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementSettingBinding
import com.talrivo.mobile.databinding.FragmentBusinessCardPreviewBinding

class BusinessCardPreviewFragment : BaseFragment<NoteDetailModel>() {

    /**
     * Whether the photo should be saved. The switch sets it only when jpg files are allowed, and
     * both finishing paths send it back under ATTACH_PHOTO.
     */
    protected var attachPhoto = false

    /**
     * Created lazily on first access, which happens inside the photo switch listener when the
     * switch is toggled.
     */
    protected val docHandler by lazy {
        DocumentHandler(baseLayoutActivity as BaseActivity, null, false)
    }

    /**
     * Casts the shared _binding slot, so it is only valid after onCreateView has bound the layout.
     */
    private val binding: FragmentBusinessCardPreviewBinding
        get() = _binding as FragmentBusinessCardPreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_business_card_preview, container, false)
        _binding = FragmentBusinessCardPreviewBinding.bind(view)
        binding.infoGroup.setInfoText(GetLang.strById(R.string.lng_business_card_preview_info))
        // Hides the info group's action button, so only the info text remains.
        binding.infoGroup.btnAction.visibility = View.GONE

        binding.accountContactButton.setOnClickListener { onAccountContactClick(it) }
        binding.contactButton.setOnClickListener { onContactClick(it) }

        binding.contactButton.text = GetLang.strById(R.string.lng_business_card_preview_create_contact)
        binding.accountContactButton.text = GetLang.strById(R.string.lng_business_card_preview_create_contact_account)

        return view
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_business_card_preview_title)
    }

    /**
     * Builds a section header with no image. The bottom divider is always shown; the top divider
     * is shown only when hasTopDivider is true.
     */
    protected fun createSeparator(@StringRes resourceId: Int, hasTopDivider: Boolean): ElementHeader {
        return ElementHeader(requireContext(), null).apply {
            setHeaderImageVisibility(false)
            setHeaderText(resourceId)
            dividersVisibility(hasTopDivider, true)
        }
    }

    protected fun createSpace(): View {
        val space = Space(requireContext())
        // Makes a fixed 20 dp gap, converted to pixels, that stretches across the full width.
        space.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.dpToPixels(20))
        return space
    }

    protected fun createAttachPhotoElement(defaultValue: Boolean, listener: CompoundButton.OnCheckedChangeListener): Setting {
        val setting = SettingPhoto(requireContext())
            .name(R.string.lng_business_card_preview_save_photo)
            .hidePhoto()
            .checked(defaultValue)
            .checkedListener(listener)
            .dividersVisibility(true, true)
        // Clears the row background; preview rows get the same treatment.
        ElementSettingBinding.bind(setting).itemLayout.background = null
        return setting
    }

    /**
     * Builds a read-only row. With an empty title it shows noDatastring in the muted color
     * instead. The subtitle appears only when both title and subtitle are non-empty, so an email
     * without a name is not shown.
     */
    protected fun createPreviewElement(title: String, subTitle: String, noDatastring: String): Setting {
        val setting = SettingPhoto(requireContext())
            .hidePhoto()
            .dividersVisibility(true, true)
        if(title.isNullOrEmpty()) {
            setting.name(noDatastring).nameColor(R.color.colorBlack500)
        } else {
            setting.name(title)
        }
        if(!subTitle.isNullOrEmpty() && !title.isNullOrEmpty()) {
            setting.description(subTitle).descriptionColor(R.color.colorBlack500)
        }
        ElementSettingBinding.bind(setting).itemLayout.background = null
        return setting
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addBackCloseButton()
    }

    /**
     * Opens the account create form prefilled only with the organisation, address, city, state,
     * zip and country defaults, so name, email and job title are dropped. The form is opened with
     * the screen type's id as request code, which onResult matches.
     */
    fun onAccountContactClick(v: View?) {
        val model = WindowHelper.createEntity(Account::class.java) as DisplayableItem
        var defValues = defaultValues
        if(defValues != null) {
            // Kept keys stay in the iteration order of the source map.
            var filteredDefValues = linkedMapOf<FormBuilderDefValuesKey, String>()
            for (defaultValue in defValues) {
                if(defaultValue.key ==  FormParserDefaultValuesBinder.organisationKey
                    || defaultValue.key ==  FormParserDefaultValuesBinder.addressKey
                    || defaultValue.key ==  FormParserDefaultValuesBinder.cityKey
                    || defaultValue.key ==  FormParserDefaultValuesBinder.stateKey
                    || defaultValue.key ==  FormParserDefaultValuesBinder.zipKey
                    || defaultValue.key ==  FormParserDefaultValuesBinder.countryKey
                ) {
                    filteredDefValues[defaultValue.key] = defaultValue.value
                }
            }
            defValues = filteredDefValues
        }
        // Falls back to an empty map when no default values were passed.
        val editableParams = EditableFormParams(null, defValues ?: linkedMapOf<FormBuilderDefValuesKey, String>())
        val dPArams = WindowHelper.getDetailScreenParams(model)
        val params = LookupScreenParams.fromScreenParams(dPArams)
        // The filtered defaults travel to the form inside the lookup params under this key.
        params.addKeyValue("editableFormParams", editableParams)
        WindowManager.showEditableForm(
            Utility.scanForContextActivity(
                context
            ),
            WindowManager.ScreenType.ACCOUNT_BUSINESS_CARD_CREATE_FORM,
            WindowManager.ScreenType.ACCOUNT_BUSINESS_CARD_CREATE_FORM.id,
            params
        )
    }

    /**
     * Handles only the account form's request. With result code 1 and non-null data, it adds the
     * photo flag and all default values to the returned intent, which already carries ACCOUNT_ID
     * from the account create fragment. It then passes that intent on as this activity's result.
     * Other request codes, other result codes or null data all return false.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == WindowManager.ScreenType.ACCOUNT_BUSINESS_CARD_CREATE_FORM.id) {
            data?.let {
                if (resultCode == 1) {
                    destroyAsyncFormConstructor()
                    val activity = lifecycleActivity as BaseActivity
                    it.putExtra(ATTACH_PHOTO, attachPhoto)
                    it.putExtra(DEFAULT_VALUES, defaultValues as? HashMap<FormBuilderDefValuesKey, String>)
                    activity.finishWithResult(resultCode, data)
                    return true
                }
            }
        }

        return false
    }

    /**
     * This is the contact path. It finishes straight away with result code 1, the photo flag and
     * the full default value map, and adds no ACCOUNT_ID extra.
     */
    fun onContactClick(v: View?) {
        val activity = this.lifecycleActivity as BaseActivity
        val intent = Intent()
        intent.putExtra(ATTACH_PHOTO, attachPhoto)
        // A map that is not a HashMap is sent as null.
        intent.putExtra(DEFAULT_VALUES, defaultValues as? HashMap<FormBuilderDefValuesKey, String>)
        activity.finishWithResult(1, intent)
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)

        // If the params value is missing or is not a HashMap, defaultValues stays null and the
        // preview shows the no-data placeholders.
        defaultValues = params?.getValue(DEFAULT_VALUES) as? HashMap<FormBuilderDefValuesKey, String>
    }

    /**
     * Business card fields keyed by form field. The preview rows read them, and both result
     * intents pass them back.
     */
    protected var defaultValues: Map<FormBuilderDefValuesKey, String>? = null

    /**
     * Builds new views on each access, so each read produces a fresh set of rows and a new switch
     * listener.
     */
    @Suppress("UNCHECKED_CAST")
    val settingItems: Array<View?>
        get() {
            // Starts from the first name and appends each non-empty middle name and surname after
            // a space. For example, first Ann, middle empty and surname Lee give "Ann Lee". With
            // no defaults the result is an empty string.
            val firstName = defaultValues?.get(FormParserDefaultValuesBinder.firstNameKey).let { name ->
                var result = ""
                if(!name.isNullOrEmpty()) {
                    result = name
                }
                defaultValues?.get(FormParserDefaultValuesBinder.middleNameKey)?.takeIf { it.isNotEmpty() }?.let {
                    result += " $it"
                }
                defaultValues?.get(FormParserDefaultValuesBinder.surnameKey)?.takeIf { it.isNotEmpty() }?.let {
                    result += " $it"
                }
                result
            }
            // first filled address book email field
            val email = defaultValues?.let { defValues ->
                var result = ""
                // Checks address book email columns 1 to 5 in order and keeps the first value
                // present in the map. If no column is present, the result is empty.
                for(i in 1..5) {
                    val value = defValues[FormBuilderDefValuesKey(FieldType.Email, EntityInfo.AddressbookColumns.getEmail(i))]
                    if (value != null) {
                        result = value
                        break
                    }
                }
                result
            } ?: ""
            // A missing or empty organisation becomes an empty string, which createPreviewElement
            // treats as no data; the job title below is handled the same way.
            val organization = defaultValues?.get(FormParserDefaultValuesBinder.organisationKey).let { org ->
                var result = ""
                if(!org.isNullOrEmpty()) {
                    result = org
                }
                result
            }
            val jobTitle = defaultValues?.get(FormParserDefaultValuesBinder.jobTitleKey).let { org ->
                var result = ""
                if(!org.isNullOrEmpty()) {
                    result = org
                }
                result
            }
            // This order is the on-screen order: contact header and row, account header and row, a
            // spacer, then the photo switch.
            return arrayOf(
                createSeparator(R.string.lng_business_card_preview_contact_separator, false),
                createPreviewElement(
                    firstName,
                    email,
                    GetLang.strById(R.string.lng_business_card_preview_no_contact_data)
                ),
                createSeparator(R.string.lng_business_card_preview_account_separator, false),
                createPreviewElement(
                    organization,
                    jobTitle,
                    GetLang.strById(R.string.lng_business_card_preview_no_account_data)
                ),
                createSpace(),
                createAttachPhotoElement(attachPhoto) { buttonView, isChecked ->
                    if (docHandler.checkAllowedFileExtension("jpg")) {
                        // The toggle only counts when the document handler accepts jpg files.
                        // Otherwise the switch is turned back off, attachPhoto keeps its value and
                        // an info dialog names JPG as the refused type.
                        attachPhoto = isChecked
                    } else {
                        val switch = buttonView as Switch
                        switch.isChecked = false

                        val title = GetLang.strById(R.string.lng_file_title_type)
                        val text = String.format(GetLang.strById(R.string.lng_document_file_denied), "JPG")
                        val dialog = InfoDialog(lifecycleActivity)
                        dialog.show(title, text)
                    }
                }
            )
        }

    override fun setupView(view: View) {
        super.setupView(view)
        // Cleared first so that repeated calls do not stack duplicate rows, since settingItems
        // creates new views each time.
        binding.container.removeAllViews()
        for (item in settingItems) {
            if (item != null) {
                // Compares exact classes, so missing params or any other class, including
                // subclasses, are replaced with full-width, wrap-content linear params.
                if (item.layoutParams?.javaClass != LinearLayout.LayoutParams::class.java) {
                    item.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.container.addView(item)
            }
        }
    }

    override fun getModelClass(): Class<NoteDetailModel> {
        return NoteDetailModel::class.java
    }

    companion object {
        /**
         * Extra key for the created account id, which the account create fragment sets.
         */
        const val ACCOUNT_ID = "ACCOUNT_ID"
        /**
         * Used both as the key for incoming screen params and as the extra in result intents.
         */
        const val DEFAULT_VALUES = "DEFAULT_VALUES"
        const val ATTACH_PHOTO = "ATTACH_PHOTO"
    }

}
