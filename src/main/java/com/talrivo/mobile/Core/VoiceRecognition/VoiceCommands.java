/*
 * Matches candidate strings of spoken text against keyword rules to pick one voice action, then
 * runs that action by opening the matching create, search or link screen. A static map, filled
 * once in the static block, pairs each action with groups of required and optional keywords.
 * getMostRelevantVoiceAction scores every candidate string against every rule and returns the
 * best-scoring match. invokeVoiceCommand then switches on the chosen action and calls
 * WindowHelper. For the "to this" actions, createEntityToThis picks a linked action from the
 * runtime class of the given entity and calls back into invokeVoiceCommand with it.
 */
package com.talrivo.mobile.Core.VoiceRecognition;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.ActivityComment;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Utils.AddressBookUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class VoiceCommands {

    /**
     * A matching rule made of groups of alternative words. A group counts as hit when any one of
     * its words occurs in the text, and the score counts hit groups, not hit words.
     */
    private static class KeyWords {

        /**
         * Each inner list is one group of alternatives. Every required group must be hit, or the
         * rule scores 0.
         */
        List<List<String>> requiredTargetsList = new ArrayList<>();
        /**
         * Optional groups only raise the score of a rule that already matched. On their own they
         * never make a rule match.
         */
        List<List<String>> optionalTargetsList = new ArrayList<>();

        /**
         * Appends one group and returns this so the static block can chain calls. The order of
         * groups does not change the score.
         */
        protected KeyWords addRequired(String... args) {
            requiredTargetsList.add(Arrays.asList(args));
            return this;
        }

        protected KeyWords addOptional(String... args) {
            optionalTargetsList.add(Arrays.asList(args));
            return this;
        }

        /*
        returns not 0 if this action matched, otherwise 0
         */
        protected int getRelevance(String text) {
            // Counts how many required groups have at least one word present in the text.
            int relevanceRequired = getRelevanceValue(requiredTargetsList, text, false);
            // The rule matches only when every required group was hit. Example: the searchContact
            // rule has 2 required groups, so "find contact anna" scores 2, while "find anna" hits
            // 1 of 2 and scores 0. A rule with no required groups ends up at 0 here and so never
            // matches.
            int relevance = (requiredTargetsList.size() == relevanceRequired) ? relevanceRequired : 0;

            // Optional groups count only after a match. Example: "find me contact" scores 2
            // required plus 1 for the "for"/"me" group, which is 3.
            if (relevance > 0)
                relevance += getRelevanceValue(optionalTargetsList, text, true);
            return relevance;
        }

        /**
         * Returns how many of the given groups have at least one word contained in text. It is
         * used for both required and optional groups.
         */
        private int getRelevanceValue(List<List<String>> targets, String text, boolean optionalFilter) {
            int relevance = 0;
            for (int i = 0; i < targets.size(); i++) {
                List<String> words = targets.get(i);
                boolean hasWord = false;
                for (int j = 0; j < words.size();j++) {
                    String word = words.get(j);
                    // String.contains is a plain, case-sensitive substring test, so a keyword also
                    // hits inside a longer word. For example, "to" is found inside "photo" or
                    // "tomorrow". The text is not lowercased or split into words here.
                    if (text.contains(word)) {
                        hasWord = true;
                        // One hit is enough for the group, so the remaining alternatives are not
                        // checked.
                        break;
                    }
                }
                if (hasWord)
                    relevance++;
            }
            return relevance;
        }
    }

    private static KeyWords createKeyWords() {
        return new KeyWords();
    }

    /**
     * How an action uses the entity argument of invokeVoiceCommand. none actions ignore it.
     * textEntity actions read it directly as the search result or link target. thisEntity actions
     * pass it to createEntityToThis, which chooses a linked action from its runtime class.
     */
    public enum VoiceActionType {
        none,
        textEntity,
        thisEntity,
    }

    /**
     * Each constant carries an action type and an entity class. For plain create, import and
     * ToThis constants the class is the type being created. For search and link constants it is
     * the class of the entity passed in, for example Account for createTaskNewAndLinkToAccount.
     * invokeVoiceCommand uses this class for detail-screen lookups and for the error dialog.
     */
    public enum VoiceAction {
        /**
         * Returned when no rule matched. It has no keyword rule, type none and a null entity
         * class.
         */
        unknown,

        createNewLead(Lead.class),
        createNewOpportunity(Opportunity.class),
        createNewContact(Contact.class),
        importContact(Contact.class),
        selectExistingContact(Contact.class),
        createNewAccount(Account.class),
        importAccount(Account.class),
        createNewTask(Task.class),
        createNewAppointment(Appointment.class),
        createNewMessage(Memo.class),
        attachDocument(CloudObject.class),
        takePhoto(CloudObject.class),
        createNewNote(Note.class),
        createNewComment(ActivityComment.class),

        createContactNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),
        createOpportunityNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),
        createLeadNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),
        createTaskNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),
        createAppointmentNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),
        createMessageNewAndLinkToAccount(VoiceActionType.textEntity, Account.class),

        createOpportunityNewAndLinkToContact(VoiceActionType.textEntity, Contact.class),
        createLeadNewAndLinkToContact(VoiceActionType.textEntity, Contact.class),
        createTaskNewAndLinkToContact(VoiceActionType.textEntity, Contact.class),
        createAppointmentNewAndLinkToContact(VoiceActionType.textEntity, Contact.class),
        createMessageNewAndLinkToContact(VoiceActionType.textEntity, Contact.class),

        createTaskNewAndLinkToOpportunity(VoiceActionType.textEntity, Opportunity.class),
        createAppointmentNewAndLinkToOpportunity(VoiceActionType.textEntity, Opportunity.class),
        createMessageNewAndLinkToOpportunity(VoiceActionType.textEntity, Opportunity.class),

        createTaskNewAndLinkToLead(VoiceActionType.textEntity, Lead.class),
        createAppointmentNewAndLinkToLead(VoiceActionType.textEntity, Lead.class),
        createMessageNewAndLinkToLead(VoiceActionType.textEntity, Lead.class),

        createContactNewToThis(VoiceActionType.thisEntity, Contact.class),
        createOpportunityNewToThis(VoiceActionType.thisEntity, Opportunity.class),
        createLeadNewToThis(VoiceActionType.thisEntity, Lead.class),
        createTaskNewToThis(VoiceActionType.thisEntity, Task.class),
        createAppointmentNewToThis(VoiceActionType.thisEntity, Appointment.class),
        createMessageNewToThis(VoiceActionType.thisEntity, Memo.class),

        searchLead(VoiceActionType.textEntity, Lead.class),
        searchOpportunity(VoiceActionType.textEntity, Opportunity.class),
        searchActivity(VoiceActionType.textEntity, com.talrivo.libpipeliner.entity.bases.Activity.class),
        searchAccount(VoiceActionType.textEntity, Account.class),
        searchContact(VoiceActionType.textEntity, Contact.class);


        /**
         * How the action uses the entity passed to invokeVoiceCommand; never null, because each
         * constructor sets it.
         */
        final VoiceActionType actionType;
        /**
         * Null only for unknown, so getEntityClass can return null.
         */
        final Class<? extends AbstractEntity> entityClass;

        /**
         * Used only by unknown, which leaves entityClass null.
         */
        VoiceAction() {
            actionType = VoiceActionType.none;
            entityClass = null;
        }

        /**
         * Used by the search, link and ToThis constants. The class is the target type for search
         * and link constants, and the created type for ToThis constants.
         */
        VoiceAction(VoiceActionType actionType, Class<? extends AbstractEntity> entityClass) {
            this.actionType = actionType;
            this.entityClass = entityClass;
        }

        /**
         * Used by the plain create, import, attach and photo actions, which need no entity
         * argument.
         */
        VoiceAction(Class<? extends AbstractEntity> entityClass) {
            this.actionType = VoiceActionType.none;
            this.entityClass = entityClass;
        }

        public VoiceActionType getActionType() {
            return actionType;
        }

        public Class<? extends AbstractEntity> getEntityClass() {
            return entityClass;
        }
    }

    /**
     * Shared rule table, filled once when the class is initialised and only read by
     * getMostRelevantVoiceAction. Being a HashMap, its iteration order is unspecified, and that
     * order decides which action wins when two rules tie on score.
     */
    private static final HashMap<VoiceAction, KeyWords> voiceActionMap = new HashMap<>();

    static {
        // Search rules need a verb group ("search" or "find") and one entity noun; "for" or "me"
        // each add one optional point. Example: "search for account" scores 2 for searchAccount
        // plus 1, which is 3.
        voiceActionMap.put(VoiceAction.searchContact, createKeyWords().
                addRequired("search", "find").
                addRequired("contact").
                addOptional("for", "me"));

        voiceActionMap.put(VoiceAction.searchAccount, createKeyWords().
                addRequired("search", "find").
                addRequired("account").
                addOptional("for", "me"));

        voiceActionMap.put(VoiceAction.searchOpportunity, createKeyWords().
                addRequired("search", "find").
                addRequired("opportunity").
                addOptional("for", "me"));

        voiceActionMap.put(VoiceAction.searchLead, createKeyWords().
                addRequired("search", "find").
                addRequired("lead").
                addOptional("for", "me"));

        voiceActionMap.put(VoiceAction.searchActivity, createKeyWords().
                addRequired("search", "find").
                addRequired("activity").
                addOptional("for", "me"));

        // Either "feed" or "message" satisfies the noun group, but the linked and ToThis message
        // rules accept only "message".
        voiceActionMap.put(VoiceAction.createNewMessage, createKeyWords().
                addRequired("create", "add").
                addRequired("feed", "message").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewLead, createKeyWords().
                addRequired("create", "add").
                addRequired("lead").
                addOptional("new"));

        // "add" is shared with the create rules. "add document" still matches only this rule,
        // since the other rules need their own noun.
        voiceActionMap.put(VoiceAction.attachDocument, createKeyWords().
                addRequired("attach", "add").
                addRequired("document").
                addOptional("existing"));

        // No optional group, so this rule's score is at most 2. "make" and "take" appear in no
        // other rule.
        voiceActionMap.put(VoiceAction.takePhoto, createKeyWords().
                addRequired("take", "make", "create").
                addRequired("photo", "camera", "picture"));

        voiceActionMap.put(VoiceAction.createNewNote, createKeyWords().
                addRequired("create", "add").
                addRequired("note").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewComment, createKeyWords().
                addRequired("create", "add").
                addRequired("comment").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewOpportunity, createKeyWords().
                addRequired("create", "add").
                addRequired("opportunity").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewContact, createKeyWords().
                addRequired("create", "add").
                addRequired("contact", "person").
                addOptional("new"));

        // Import rules have no optional group and require "import", so a plain "contact" or
        // "account" phrase never selects them.
        voiceActionMap.put(VoiceAction.importContact, createKeyWords().
                addRequired("import").
                addRequired("contact", "person"));

        // "select contact" scores 2, or 3 with "existing". This action has no case in
        // invokeVoiceCommand, so running it returns false.
        voiceActionMap.put(VoiceAction.selectExistingContact, createKeyWords().
                addRequired("select").
                addRequired("contact").
                addOptional("existing"));

        voiceActionMap.put(VoiceAction.createNewTask, createKeyWords().
                addRequired("create", "add").
                addRequired("task").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewAppointment, createKeyWords().
                addRequired("create", "add").
                addRequired("appointment","meeting").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createNewAccount, createKeyWords().
                addRequired("create", "add").
                addRequired("account", "organization").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.importAccount, createKeyWords().
                addRequired("import").
                addRequired("account", "organization"));

        // Linked rules need five required groups and so outscore the plain create rules they
        // overlap with. Example: "create new task linked to account" scores 5+1=6 for
        // createTaskNewAndLinkToAccount, against 2+1=3 for createNewTask and 3 for
        // createNewAccount.
        voiceActionMap.put(VoiceAction.createContactNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("contact").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createOpportunityNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("opportunity").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createLeadNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("lead").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createTaskNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("task").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createAppointmentNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("appointment").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createMessageNewAndLinkToAccount, createKeyWords().
                addRequired("create").
                addRequired("message").
                addRequired("to").
                addRequired("linked").
                addRequired("account").
                addOptional("new"));

        // Contact-target rules mirror the account ones but have no contact-to-contact rule, which
        // matches the Contact branch of createEntityToThis having no Contact case.
        voiceActionMap.put(VoiceAction.createOpportunityNewAndLinkToContact, createKeyWords().
                addRequired("create").
                addRequired("opportunity").
                addRequired("to").
                addRequired("linked").
                addRequired("contact").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createLeadNewAndLinkToContact, createKeyWords().
                addRequired("create").
                addRequired("lead").
                addRequired("to").
                addRequired("linked").
                addRequired("contact").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createTaskNewAndLinkToContact, createKeyWords().
                addRequired("create").
                addRequired("task").
                addRequired("to").
                addRequired("linked").
                addRequired("contact").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createAppointmentNewAndLinkToContact, createKeyWords().
                addRequired("create").
                addRequired("appointment").
                addRequired("to").
                addRequired("linked").
                addRequired("contact").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createMessageNewAndLinkToContact, createKeyWords().
                addRequired("create").
                addRequired("message").
                addRequired("to").
                addRequired("linked").
                addRequired("contact").
                addOptional("new"));

        // Opportunity and lead targets only get task, appointment and message rules. No
        // opportunity, lead or contact can be created linked to them by voice.
        voiceActionMap.put(VoiceAction.createTaskNewAndLinkToOpportunity, createKeyWords().
                addRequired("create").
                addRequired("task").
                addRequired("to").
                addRequired("linked").
                addRequired("opportunity").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createAppointmentNewAndLinkToOpportunity, createKeyWords().
                addRequired("create").
                addRequired("appointment").
                addRequired("to").
                addRequired("linked").
                addRequired("opportunity").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createMessageNewAndLinkToOpportunity, createKeyWords().
                addRequired("create").
                addRequired("message").
                addRequired("to").
                addRequired("linked").
                addRequired("opportunity").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createTaskNewAndLinkToLead, createKeyWords().
                addRequired("create").
                addRequired("task").
                addRequired("to").
                addRequired("linked").
                addRequired("lead").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createAppointmentNewAndLinkToLead, createKeyWords().
                addRequired("create").
                addRequired("appointment").
                addRequired("to").
                addRequired("linked").
                addRequired("lead").
                addOptional("new"));

        voiceActionMap.put(VoiceAction.createMessageNewAndLinkToLead, createKeyWords().
                addRequired("create").
                addRequired("message").
                addRequired("to").
                addRequired("linked").
                addRequired("lead").
                addOptional("new"));


        // ToThis rules need "create", the noun, "to" and "this". Their single optional group of
        // three words adds at most 1. Example: "create task linked to this record" scores 4+1=5
        // for createTaskNewToThis, against 2 for createNewTask.
        voiceActionMap.put(VoiceAction.createContactNewToThis, createKeyWords().
                addRequired("create").
                addRequired("contact").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));

        voiceActionMap.put(VoiceAction.createOpportunityNewToThis, createKeyWords().
                addRequired("create").
                addRequired("opportunity").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));

        voiceActionMap.put(VoiceAction.createLeadNewToThis, createKeyWords().
                addRequired("create").
                addRequired("lead").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));

        voiceActionMap.put(VoiceAction.createTaskNewToThis, createKeyWords().
                addRequired("create").
                addRequired("task").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));

        voiceActionMap.put(VoiceAction.createAppointmentNewToThis, createKeyWords().
                addRequired("create").
                addRequired("appointment").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));


        voiceActionMap.put(VoiceAction.createMessageNewToThis, createKeyWords().
                addRequired("create").
                addRequired("message").
                addRequired("to").
                addRequired("this").
                addOptional("new", "linked", "record"));
    }

    /**
     * Result of matching. text is the candidate string that won and matches is its score. When
     * nothing matched, text is null, the action is unknown and matches is 0.
     */
    public static class VoiceActionMatch {
        VoiceAction voiceAction;
        String text;
        int matches;

        VoiceActionMatch(String voiceCommand, VoiceAction voiceAction, int matches) {
            this.voiceAction = voiceAction;
            this.matches = matches;
            this.text = voiceCommand;
        }
    }

    /**
     * Scores every candidate string against every rule, keeps the best action per string, then
     * returns the best string overall. An empty list, or one where no rule matches any string,
     * yields the unknown match with 0 and null text. Callers should check the action for unknown
     * before running it.
     */
    public static VoiceActionMatch getMostRelevantVoiceAction(ArrayList<String> commands) {
        // Keyed by the index of the candidate string. Only strings with at least one matching rule
        // get an entry.
        HashMap<Integer, VoiceActionMatch> commandMatches = new HashMap<>();

        for (int i = 0; i < commands.size(); i++) {
            String voiceCommand = commands.get(i);
            // Scores above 0 for this one string only; rules that failed their required groups are
            // left out.
            HashMap<VoiceAction, Integer> relevances = new HashMap<>();
            for (VoiceAction voiceAction : voiceActionMap.keySet()) {
                KeyWords keyWords = voiceActionMap.get(voiceAction);
                int relevance = keyWords.getRelevance(voiceCommand);
                if (relevance > 0) {
                    relevances.put(voiceAction, relevance);
                }
            }

            if (!relevances.isEmpty()) {
                // Starts below any real score, since every stored relevance is at least 1, so the
                // first entry visited is always taken.
                VoiceAction selectedAction = VoiceAction.unknown;
                int selectedRelevance = 0;
                for (VoiceAction voiceAction : relevances.keySet()) {
                    int relevance = relevances.get(voiceAction);
                    // Strict comparison, so on a tie the action visited first in HashMap order is
                    // kept.
                    if (relevance > selectedRelevance) {
                        selectedAction = voiceAction;
                        selectedRelevance = relevance;
                        // Rewritten on each new maximum for this string, so after the loop entry i
                        // holds the best action for string i.
                        commandMatches.put(i, new VoiceActionMatch(voiceCommand, selectedAction, relevance));
                    }
                }
            }
        }

        // Fallback with 0, so any real match beats it; if nothing matched, it is returned
        // unchanged.
        VoiceActionMatch selected = new VoiceActionMatch(null, VoiceAction.unknown, 0);
        for (Integer i : commandMatches.keySet()) {
            VoiceActionMatch voiceActionMatch = commandMatches.get(i);
            // Strict comparison again: when two strings tie on score, the one reached first in
            // this map's iteration order wins.
            if (voiceActionMatch.matches > selected.matches) {
                selected = voiceActionMatch;
            }
        }

        return selected;
    }
    /**
     * Runs one action by opening a screen or flow through WindowHelper. Returns true once a screen
     * or flow was started. Returns false when an action has no handling here, when a needed entity
     * or BaseActivity is missing, or after showing a dialog for a CannotUpdateEntityException.
     * Link and search actions need a non-null textEntity of the right type.
     */
    public static boolean invokeVoiceCommand(Activity activity, VoiceAction voiceCommand, AbstractEntity textEntity) {
        // Starts as the constant's class. It is used for detail-screen lookups and by the dialog
        // in the catch. Some cases replace it before calling out.
        Class entityClass = voiceCommand.getEntityClass();
        try {
            switch (voiceCommand) {
                case createNewLead:
                    // Unlinked creation: no parent uuid or parent class is passed, just an empty
                    // map, along with the process and step screen types for the chooser.
                    WindowHelper.openLeadProcessOrStepChooser(activity, WindowHelper.getDetailScreenForEntity(entityClass).getId(), null, null, new HashMap<>(), WindowManager.ScreenType.LEAD_CREATE_SELECT_PROCESS, WindowManager.ScreenType.LEAD_CREATE_SELECT_STEP);
                    return true;
                case createNewOpportunity:
                    WindowHelper.openPipelineOrStepChooser(activity, WindowHelper.getDetailScreenForEntity(entityClass).getId(), null, null, new HashMap<>(), WindowManager.ScreenType.OPPTY_CREATE_SELECT_PIPELINE, WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP);
                    return true;
                case createNewTask:
                case createNewContact:
                case createNewAccount:
                case createNewAppointment:
                case createNewMessage:
                    // These five share a generic create screen driven only by the constant's own
                    // class.
                    WindowHelper.openCreateNewEntity(activity, entityClass);
                    return true;
                case searchLead:
                case searchOpportunity:
                case searchAccount:
                case searchContact:
                case searchActivity:
                    // Search needs the entity already resolved from the text. With null, nothing
                    // is opened and false tells the caller so.
                    if (textEntity != null) {
                        WindowHelper.openEntityDetail(activity, textEntity, null);
                        return true;
                    }
                    return false;
                case createTaskNewAndLinkToAccount:
                    // Replaced so that, if the call below throws CannotUpdateEntityException, the
                    // dialog in the catch names Task rather than the Account target.
                    entityClass = Task.class;
                    // textEntity is cast to FeedLinkedEntity. Any other type throws
                    // ClassCastException, which the catch here does not handle.
                    WindowHelper.createOpenNewActivityToLaco(activity, Task.class, (FeedLinkedEntity) textEntity);
                    return true;
                case createAppointmentNewAndLinkToAccount:
                    entityClass = Appointment.class;
                    WindowHelper.createOpenNewActivityToLaco(activity, Appointment.class, (FeedLinkedEntity) textEntity);
                    return true;
                case createMessageNewAndLinkToAccount:
                    WindowHelper.createOpenNewMemoToLaco(activity, textEntity);
                    return true;
                case createContactNewAndLinkToAccount:
                    // Contact-to-account creation needs the target to be an Account; the cast
                    // fails for any other type.
                    WindowHelper.createOpenNewContactToAccount(activity, (Account) textEntity);
                    return true;
                case createOpportunityNewAndLinkToContact:
                case createOpportunityNewAndLinkToAccount:
                    // entityClass here is the target class, Contact or Account. It picks the
                    // detail-screen id and is passed as the parent type with the target's uuid.
                    // textEntity must be non-null because getId() is called on it.
                    WindowHelper.openPipelineOrStepChooser(activity, WindowHelper.getDetailScreenForEntity(entityClass).getId(), textEntity.getId().uuid, entityClass, new HashMap<>(), WindowManager.ScreenType.OPPTY_CREATE_SELECT_PIPELINE, WindowManager.ScreenType.OPPTY_CREATE_SELECT_SALES_STEP);
                    return true;
                case createLeadNewAndLinkToContact:
                case createLeadNewAndLinkToAccount:
                    // Same as the opportunity case above, but for the lead process and step
                    // choosers.
                    WindowHelper.openLeadProcessOrStepChooser(activity, WindowHelper.getDetailScreenForEntity(entityClass).getId(), textEntity.getId().uuid, entityClass, new HashMap<>(), WindowManager.ScreenType.LEAD_CREATE_SELECT_PROCESS, WindowManager.ScreenType.LEAD_CREATE_SELECT_STEP);
                    return true;
                case createTaskNewAndLinkToOpportunity:
                case createTaskNewAndLinkToLead:
                case createTaskNewAndLinkToContact:
                    // Set to the created type for the same reason as in the account case: the
                    // catch builds its dialog from entityClass.
                    entityClass = Task.class;
                    WindowHelper.createOpenNewActivityToLaco(activity, Task.class, (FeedLinkedEntity) textEntity);
                    return true;
                case createAppointmentNewAndLinkToOpportunity:
                case createAppointmentNewAndLinkToLead:
                case createAppointmentNewAndLinkToContact:
                    // Set to Appointment so that a dialog shown from the catch names the created
                    // type.
                    entityClass = Appointment.class;
                    WindowHelper.createOpenNewActivityToLaco(activity, Appointment.class, (FeedLinkedEntity) textEntity);
                    return true;
                case createMessageNewAndLinkToOpportunity:
                case createMessageNewAndLinkToLead:
                case createMessageNewAndLinkToContact:
                    WindowHelper.createOpenNewMemoToLaco(activity, textEntity);
                    return true;
                case createContactNewToThis:
                case createOpportunityNewToThis:
                case createLeadNewToThis:
                case createTaskNewToThis:
                case createAppointmentNewToThis:
                case createMessageNewToThis:
                    // Delegates to createEntityToThis, which re-enters this method with a linked
                    // constant. The result, and any dialog, come from that nested call.
                    return createEntityToThis(activity, voiceCommand, textEntity);
                case attachDocument:
                // These four actions leave the switch without opening anything and reach the final
                // return false.
                case takePhoto:
                    break;
                case createNewNote:
                    break;
                case createNewComment:
                    break;
                case importContact:
                case importAccount:
                    // The address book needs a BaseActivity found from the given activity. If none
                    // is found, nothing is shown and false is returned.
                    AppCompatActivity baseActivity = Utility.scanForContextActivity(activity);
                    if (baseActivity instanceof BaseActivity) {
                        AddressBookUtils.showAddressBook((BaseActivity) baseActivity);
                        return true;
                    }
                    return false;
            }

            // Reached by the cases that break and by constants with no case here, namely unknown
            // and selectExistingContact.
            return false;
        } catch (CannotUpdateEntityException e) {
            // Shows a Create-type dialog for entityClass, which for some link cases was replaced
            // by the created type. Execution then falls through to return false.
            new CannotUpdateInfoDialog(activity, new ExceptionType.Create(entityClass), e).show();
        }
        return false;
    }

    /**
     * Maps a pair to a linked action and re-invokes invokeVoiceCommand with it. The pair is the
     * exact runtime class of voiceEntity and the class carried by the ToThis constant. Example:
     * createTaskNewToThis with an Opportunity becomes createTaskNewAndLinkToOpportunity. Any pair
     * not listed returns false, such as a Contact to a Lead or anything to a Task or Appointment.
     * voiceEntity must be non-null.
     */
    private static boolean createEntityToThis(Activity activity, VoiceAction voiceCommand, AbstractEntity voiceEntity) {
        // Compared with == below, so a subclass of Lead, Account and the others matches none of
        // the branches and the method returns false.
        Class voiceEntityClass = voiceEntity.getClass();
        // Lead supports only task, message and appointment. A ToThis contact, lead or opportunity
        // on a lead returns false.
        if (voiceEntityClass == Lead.class) {
            if (voiceCommand.getEntityClass() == Task.class) {
                return invokeVoiceCommand(activity, VoiceAction.createTaskNewAndLinkToLead, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Memo.class) {
                return invokeVoiceCommand(activity, VoiceAction.createMessageNewAndLinkToLead, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Appointment.class) {
                return invokeVoiceCommand(activity, VoiceAction.createAppointmentNewAndLinkToLead, voiceEntity);
            }
        } else if (voiceEntityClass == Opportunity.class) {
            if (voiceCommand.getEntityClass() == Task.class) {
                return invokeVoiceCommand(activity, VoiceAction.createTaskNewAndLinkToOpportunity, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Memo.class) {
                return invokeVoiceCommand(activity, VoiceAction.createMessageNewAndLinkToOpportunity, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Appointment.class) {
                return invokeVoiceCommand(activity, VoiceAction.createAppointmentNewAndLinkToOpportunity, voiceEntity);
            }
        } else if (voiceEntityClass == Account.class) {
            if (voiceCommand.getEntityClass() == Contact.class) {
                return invokeVoiceCommand(activity, VoiceAction.createContactNewAndLinkToAccount, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Lead.class) {
                return invokeVoiceCommand(activity, VoiceAction.createLeadNewAndLinkToAccount, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Opportunity.class) {
                return invokeVoiceCommand(activity, VoiceAction.createOpportunityNewAndLinkToAccount, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Task.class) {
                return invokeVoiceCommand(activity, VoiceAction.createTaskNewAndLinkToAccount, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Appointment.class) {
                return invokeVoiceCommand(activity, VoiceAction.createAppointmentNewAndLinkToAccount, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Memo.class) {
                return invokeVoiceCommand(activity, VoiceAction.createMessageNewAndLinkToAccount, voiceEntity);
            }
        } else if (voiceEntityClass == Contact.class) {
            if (voiceCommand.getEntityClass() == Opportunity.class) {
                return invokeVoiceCommand(activity, VoiceAction.createOpportunityNewAndLinkToContact, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Lead.class) {
                return invokeVoiceCommand(activity, VoiceAction.createLeadNewAndLinkToContact, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Task.class) {
                return invokeVoiceCommand(activity, VoiceAction.createTaskNewAndLinkToContact, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Appointment.class) {
                return invokeVoiceCommand(activity, VoiceAction.createAppointmentNewAndLinkToContact, voiceEntity);
            } else if (voiceCommand.getEntityClass() == Memo.class) {
                return invokeVoiceCommand(activity, VoiceAction.createMessageNewAndLinkToContact, voiceEntity);
            }
        } else if (voiceEntityClass == Task.class) {

        } else if (voiceEntityClass == Appointment.class) {

        }
        return false;
    }
}
