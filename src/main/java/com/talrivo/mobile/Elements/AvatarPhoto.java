/*
 * Chooses and draws an avatar for an entity on this photo view: a decoded picture, a drawable
 * resource or a text character, in that order of preference. The many fill overloads first pick a
 * picture, resource id, avatar text and circle-or-square shape from the entity, its class or the
 * caller's arguments. They then pass these to the private fill or the public fill with a default
 * resource. Those two try the picture bytes first and fall back only when the bytes are missing,
 * empty or rejected by setEntityCirclePicture/setEntityPicture. Pipelines are the one case drawn
 * directly, as a tinted drawable.
 */
package com.talrivo.mobile.Elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.ActivityComment;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.MemoComment;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Adapters.Items.DocumentItem;
import com.talrivo.mobile.Adapters.Items.ItemWithPicture;
import com.talrivo.mobile.DataModels.Lookups.DocTemplateEntity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ActivityIconMapping;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.Utility;

public class AvatarPhoto extends EntityPhoto {

    public AvatarPhoto(Context context) {
        super(context);
    }

    public AvatarPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvatarPhoto(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Also zeroes the padding that fillCardEditorInt adds for an invitee without a contact, so a
     * reused view does not keep it.
     */
    @Override
    public void cleanupPhoto() {
        super.cleanupPhoto();
        circleImageView.setPadding(0, 0, 0, 0);
    }

    public void setCircleBackgroundColor(int backgroundColor) {
        circleImageView.setBackground(backgroundColor);
    }

    /**
     * Photo bytes are drawn with CENTER_CROP. The default user icon is drawn with CENTER when the
     * bytes are null or empty, or when setEntityCirclePicture reports false for them.
     */
    public void fillClientPhoto(byte[] clientPhoto) {
        if (clientPhoto != null && clientPhoto.length > 0) {
            setCircleScaleType(ImageView.ScaleType.CENTER_CROP);
            if (setEntityCirclePicture(clientPhoto)) {
                return;
            }
        }
        setCircleScaleType(ImageView.ScaleType.CENTER);
        setEntityCirclePicture(R.drawable.icon_user_photo);
    }

    /**
     * A known owner gets a circular picture that falls back to the contact icon; an unknown owner
     * always gets the unknown-item icon.
     */
    public void fillOwner(boolean isUnknownOwner, byte[] picture) {
        if (isUnknownOwner) {
            setEntityCirclePicture(R.drawable.icon_unknown_item);
        } else {
            fill(true, picture, R.drawable.icon_contact_item);
        }
    }

    /**
     * The item decides whether its picture is drawn as a circle or a square. If no picture is
     * shown, the name's avatar character wins over the item's resource when the item asks for it
     * or has no resource (id 0).
     */
    public void fill(ItemWithPicture item, String nameForAvatar) {
        byte[] pic = item.getPhoto();
        if ((pic == null) || (pic.length <= 0) || (item.showCircledPhoto() ? !setEntityCirclePicture(item.getPhoto()) : !setEntityPicture(item.getPhoto()))) {
            if (item.showAvatarChar() || (item.getPhotoResourceId() == 0))
                setAvatarChar(nameForAvatar);
            else setEntityPicture(item.getPhotoResourceId());
        }
    }

    /**
     * Matching uses the exact class (==), except in the last branch, which also accepts any
     * Activity subclass; any other class leaves the view unchanged. Lead and Opportunity ignore
     * picture and resId. TokenSpaceDbInfo ignores resId and uses its own placeholder.
     */
    public void fill(Class cppClass, byte[] picture, int resId, String avatarChar) {
        // True only when there is no picture bytes but a resource exists. For example, null bytes
        // with resId 5 give true: an Account then shows the resource in a circle and a Contact
        // shows it square. With a picture present the flag is false and the shapes swap.
        boolean isPictureEmpty = (picture == null || picture.length == 0) && resId != 0;

        if (cppClass == Lead.class) {
            fill(false, R.drawable.icon_lead_item, 0);
        } else if (cppClass == Application.class) {
            fill(true, picture, resId, avatarChar);
        } else if (cppClass == Account.class) {
            fill(isPictureEmpty, picture, resId, avatarChar);
        } else if (cppClass == CloudObject.class || cppClass == DocTemplateEntity.class) {
            fill(false, resId, 0);
        } else if (cppClass == Contact.class) {
            fill(!isPictureEmpty, picture, resId, avatarChar);
        } else if (cppClass == Opportunity.class) {
            fill(false, R.drawable.icon_opportunity_item, 0);
        } else if (cppClass == SalesUnit.class) {
            fill(!isPictureEmpty, picture, resId, R.drawable.icon_sales_unit_item);
        } else if (cppClass == TokenSpaceDbInfo.class) {
            fill(false, picture, R.drawable.icon_space_screen_placeholder);
        } else if (cppClass == Note.class || cppClass == Client.class ||
                cppClass == MemoComment.class || cppClass == ActivityComment.class ||
                cppClass == FeedComment.class || cppClass == Memo.class ||
                Activity.class.isAssignableFrom(cppClass)) {
            fill(true, picture, resId, avatarChar);
        }
    }

    /**
     * With a null item, a circle is used whenever a picture or resource is given.
     */
    public void fill(DisplayableItem displayableItem, byte[] picture, int resId, String avatarChar) {
        if (displayableItem == null) {
            fill((picture != null && picture.length != 0) || resId != 0, picture, resId, avatarChar);
        } else {
            boolean isActivityItem = (displayableItem instanceof Activity) || (displayableItem instanceof ActivityType);
            if (isActivityItem) {
                // An activity draws its type's mapped icon as a square. The caller's resId is used
                // only when the mapping returns 0, because fill(boolean,int,int) treats it as the
                // default resource.
                ActivityType displayableItemType = (displayableItem instanceof Activity) ? ((Activity) displayableItem).getActivityType() : (ActivityType) displayableItem;
                int activityResourceId = ActivityIconMapping.getActivityIcon(displayableItemType.getIconId());
                fill(false, activityResourceId, resId);
            } else {
                fill(displayableItem.getClass(), picture, resId, avatarChar);
            }
        }
    }

    /**
     * Each else binds to the nearest unmatched if, giving this order: bitmap, then resource, then
     * avatar text; nothing is drawn when all three are empty.
     */
    public void fill(boolean useCircle, Bitmap picture, int resId, String avatarChar) {
        if (picture != null) if (useCircle) setEntityCirclePicture(picture);
        else setEntityPicture(picture);
        else if (resId != 0) if (useCircle) setEntityCirclePicture(resId);
        else setEntityPicture(resId);
        else if (!TextUtils.isEmpty(avatarChar)) setAvatarChar(avatarChar);
    }

    /**
     * For example, resId 0 with defaultResId set to the contact icon shows the contact icon. The
     * CENTER_INSIDE scale type is set only on the resource path; a successfully drawn picture
     * keeps the current scale type. If the bytes are rejected and both ids are 0, the view is left
     * as it was.
     */
    public void fill(boolean useCircle, byte[] picture, int resId, int defaultResId) {
        int correctResId = resId == 0 ? defaultResId : resId;
        if ((picture == null) || (picture.length <= 0) || (useCircle ? !setEntityCirclePicture(picture) : !setEntityPicture(picture))) {
            if (correctResId != 0) {
                if (useCircle) {
                    setCircleScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    setEntityCirclePicture(correctResId);
                } else {
                    setSquareScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    setEntityPicture(correctResId);
                }
            }
        }
    }

    /**
     * Same precedence as the Bitmap overload, but the picture step also falls through when the
     * setter rejects the bytes. No scale type is changed here.
     */
    private void fill(boolean useCircle, byte[] picture, int resId, String avatarChar) {
        if ((picture == null) || (picture.length <= 0) || (useCircle ? !setEntityCirclePicture(picture) : !setEntityPicture(picture))) {
            if (resId != 0) if (useCircle) setEntityCirclePicture(resId);
            else setEntityPicture(resId);
            else if (!TextUtils.isEmpty(avatarChar)) setAvatarChar(avatarChar);
        }
    }

    /**
     * With no picture and resId 0, isPictureEmpty is false, so classes that rely on the caller's
     * data (such as Contact) end up drawing only what avatarChar allows, here nothing.
     */
    public void fill(Class<? extends CppBackedClass> cppClass) {
        fill(cppClass, null, 0, null);
    }

    public void fill(Class<? extends CppBackedClass> cppClass, byte[] picture) {
        fill(cppClass, picture, 0, null);
    }

    /**
     * A smaller preview skips loading address-book pictures and uses the generic document icon
     * instead of the per-document one. Types that match no branch keep resId 0 and a null picture,
     * so nothing is drawn.
     */
    public void fillForGlobalSearch(DisplayableItem item, boolean decreasePreviewSize) {
        int resId = 0;
        boolean isCircle = false;
        byte[] picture = null;
        if (item instanceof Lead) {
            resId = R.drawable.icon_lead_item;
        } else if (item instanceof Opportunity) {
            resId = R.drawable.icon_opportunity_item;
        } else if (item instanceof AddressbookBase) {
            if (!decreasePreviewSize) {
                picture = ((AddressbookBase) item).getPicture();
            }
            if (item instanceof Account) {
                resId = R.drawable.icon_account_item;
            } else {
                // Contacts are circled only when a picture was loaded; accounts always stay
                // square.
                isCircle = picture != null;
                resId = R.drawable.icon_contacts;
            }
        } else if (item instanceof Activity) {
            resId = item instanceof Task ? R.drawable.icon_task_item : R.drawable.icon_appointment_item;
        } else if (item instanceof CloudObject) {
            resId = R.drawable.icon_documents_item;
            if (!decreasePreviewSize)
                resId = new DocumentItem((CloudObject) item).getPhotoResourceId();
        } else if (item instanceof RemoteEmail) {
            resId = R.drawable.icon_email_item;
        } else if (item instanceof Memo) {
            resId = R.drawable.icon_message_item;
        } else if (item instanceof MemoComment) {
            resId = R.drawable.icon_message_item;
        } else if (item instanceof ActivityComment) {
            resId = R.drawable.icon_message_item;
        } else if (item instanceof Note) {
            resId = R.drawable.icon_notes_emptyscreen_placeholder;
        }

        fill(isCircle, picture, resId, (String) null);
    }

    /**
     * Returns whether the item had non-null picture bytes. Without them a white placeholder is
     * circled with CENTER scaling, which the private fill keeps because it sets no scale type.
     * With them contacts are circled and accounts are square, with the border removed. An empty
     * non-null array counts as a picture here but draws nothing, since resId stays 0 and the
     * avatar text is empty.
     */
    public boolean fillForCallDetail(AddressbookBase item) {
        byte[] picture = item.getPicture();
        int resId = 0;
        boolean useCircle = true;
        if (picture == null) {
            resId = item instanceof Contact ? R.drawable.icon_contact_placeholder_white : R.drawable.icon_account_placeholder_white;
            setCircleScaleType(ImageView.ScaleType.CENTER);
        } else {
            useCircle = item instanceof Contact;
            setCircleBorderWidth(0);
        }
        fill(useCircle, picture, resId, "");
        return picture != null;
    }

    /**
     * With no picture the initials are drawn; with one, the picture is drawn in a circle with no
     * fallback, so rejected bytes leave the view unchanged.
     */
    private void fillCardInitials(byte[] picture, String firstName, String lastName) {
        if (picture == null || picture.length == 0) {
            setAvatarTextInitials(firstName, lastName);
        } else {
            fill(true, picture, 0, null);
        }
    }

    public void fillCardEditor(AbstractEntity abstractEntity) {
        fillCardEditorInt(abstractEntity);
    }

    /**
     * Invitee relations recurse into their client or contact. Anything else goes to
     * fill(DisplayableItem); if getClient() returns null, that path ends on the unknown-item icon.
     */
    private void fillCardEditorInt(AbstractEntity abstractEntity) {
        //fill an entity
        if (abstractEntity instanceof SalesUnit) {
            SalesUnit salesUnit = (SalesUnit) abstractEntity;
            byte[] photo = salesUnit.getPicture();
            fill(true, photo, R.drawable.icon_sales_unit_item, (String) null);

        } else if (abstractEntity instanceof Client) {
            Client client = (Client) abstractEntity;
            fillCardInitials(client.getPicture(), client.getFirstName(), client.getLastName());

        } else if (abstractEntity instanceof Contact) {
            Contact contact = (Contact) abstractEntity;
            fillCardInitials(contact.getPicture(), contact.getFirstName(), contact.getLastName());

        } else if (abstractEntity instanceof AppointmentClientInviteesRelation) {
            AppointmentClientInviteesRelation invitee = (AppointmentClientInviteesRelation) abstractEntity;
            fillCardEditorInt(invitee.getClient());

        } else if (abstractEntity instanceof AppointmentContactInviteesRelation) {
            AppointmentContactInviteesRelation invitee = (AppointmentContactInviteesRelation) abstractEntity;
            Contact contact = invitee.getContact();
            if (contact != null) {
                fillCardEditorInt(contact);
            } else {
                //invitee without a contact: show a padded generic user icon
                fill(true, (byte[]) null, R.drawable.icon_user_small_gray, (String) null);
                // This padding stays until cleanupPhoto resets it.
                int dp7 = Utility.dpToPixels(7);
                circleImageView.setPadding(dp7, dp7, dp7, dp7);
            }

        } else {
            fill(abstractEntity);
        }
    }

    /**
     * Shapes default to circle, and only Account switches to square. The final private fill
     * prefers picture, then resId, then avatarChar, so a nonzero resId hides the avatar text. For
     * example, Product always shows its icon, while Application (resId 0) shows its name. A null
     * item matches no instanceof and gets the unknown-item icon.
     */
    public void fill(DisplayableItem item) {
        int resId = 0;
        byte[] picture = null;
        String avatarChar = null;
        boolean isCircle = true;

        if (item instanceof Lead) {
            resId = R.drawable.icon_lead_item;

        } else if (item instanceof Application) {
            Application application = (Application) item;
            resId = 0;
            avatarChar = application.getName();

        } else if (item instanceof Opportunity) {
            resId = R.drawable.icon_opportunity_gray;
            isCircle = true;

        } else if (item instanceof SalesUnit) {
            SalesUnit salesUnit = (SalesUnit) item;
            picture = salesUnit.getPicture();
            resId = R.drawable.icon_sales_unit_item;
            isCircle = true;

        } else if (item instanceof Client) {
            Client client = (Client) item;
            picture = client.getPicture();
            resId = R.drawable.icon_contact_item;
            isCircle = true;

        } else if (item instanceof ContactAccountRelation) {
            ContactAccountRelation contactAccountRelation = (ContactAccountRelation) item;
            Contact contact = contactAccountRelation.getContact();
            if (contact != null) {
                picture = contact.getPicture();
            }
            avatarChar = FormatterUtils.formatContactName(contactAccountRelation.getContact());

        } else if (item instanceof AddressbookBase) {
            AddressbookBase contact = (AddressbookBase) item;
            picture = contact.getPicture();
            if (item instanceof Account) {
                Account account = (Account) item;
                avatarChar = account.getName();
                isCircle = false;

            } else {
                // Any non-Account AddressbookBase reaching here must be a Contact, or the cast
                // throws ClassCastException.
                avatarChar = FormatterUtils.formatContactName((Contact) item);
            }

        } else if (item instanceof Activity) {
            Activity activity = (Activity) item;
            ActivityType activityType = activity.getActivityType();
            resId = ActivityIconMapping.getActivityIcon(activityType.getIconId());

        } else if (item instanceof ActivityType) {
            ActivityType activityType = (ActivityType) item;
            resId = ActivityIconMapping.getActivityIcon(activityType.getIconId());

        } else if (item instanceof Note) {
            Note note = (Note) item;
            // The owner is dereferenced, so a note must have a non-null owner.
            Client client = note.getOwner();
            picture = client.getPicture();
            isCircle = true;
            avatarChar = FormatterUtils.formatClientName(client);

        } else if (item instanceof Product) {
            resId = R.drawable.icon_product_item;
            avatarChar = ((Product) item).getName();

        } else if (item instanceof Pipeline) {
            Pipeline pipeline = (Pipeline) item;
            Drawable drawable = Utility.createTintedDrawableCompatColor(getContext(), R.drawable.icon_pipeline_item, Utility.uintToColor(pipeline.getColor()));
            // Returns early because the tinted drawable bypasses the picture/resource/text
            // selection below.
            setEntityCirclePicture(drawable);
            return;

        } else if (item instanceof RemoteEmail) {
            RemoteEmail email = (RemoteEmail) item;
            // Incoming mail shows the sender string. Outgoing mail uses the sending client's
            // picture and name when that client exists.
            boolean isIncoming = ((RemoteEmail) item).getDirection() == EmailDirectionEnum.IncomingEmail;
            if (isIncoming) {
                avatarChar = email.getSender();

            } else {
                Client senderClient = email.getSenderClient();
                if (senderClient != null) {
                    picture = senderClient.getPicture();
                    avatarChar = FormatterUtils.formatClientName(senderClient);
                } else {
                    avatarChar = email.getSender();
                }
            }

        } else if (item instanceof CloudObject) {
            DocumentItem documentItem = new DocumentItem((CloudObject) item);
            resId = documentItem.getPhotoResourceId();

        } else if (item instanceof Memo) {
            resId = R.drawable.icon_message_item;

        } else if (item instanceof Quote) {
            resId = R.drawable.icon_quotes_item;

        } else if (item instanceof CustomEntity) {
            resId = R.drawable.icon_custom_entity_item;

        } else {
            resId = R.drawable.icon_unknown_item;
        }

        fill(isCircle, picture, resId, avatarChar);
    }

    public void fill(boolean useCircle, byte[] picture, int resId) {
        fill(useCircle, picture, resId, 0);
    }

    /**
     * The empty array makes the picture step always fall through, so only the resource and then
     * the avatar text are tried.
     */
    public void fill(boolean useCircle, int resId, String avatarChar) {
        fill(useCircle, new byte[0], resId, avatarChar);
    }

    public void fill(boolean useCircle, int resId, int defaultResId) {
        fill(useCircle, null, resId, defaultResId);
    }

    /**
     * resId is fixed at 0, so a missing or rejected picture falls straight to the avatar text.
     */
    public void fill(boolean useCircle, byte[] picture, String avatarChar) {
        fill(useCircle, picture, 0, avatarChar);
    }
}
