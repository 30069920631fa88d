/*
 * Wraps one lazily opened Storage instance and offers typed reads, writes and clears for the app's
 * content entities, link lists, branding, current menu and update flags. Single values and whole
 * lists, such as the App, the BrandingEntity, the AppTimestamp and each AppLink list, are stored
 * under fixed string keys. Entities such as Section, Quote, Story or MediaFile are stored per
 * class, loaded with getAll and filtered in memory. The App, BrandingEntity and current Menu are
 * also cached in fields, filled by the insert or set calls or lazily on the first read. Most
 * public methods catch exceptions, log them through the AppComponent logger and fall back to an
 * empty collection, null or false, while the generic helpers let exceptions reach their callers.
 */
package com.evdenia.services.data;

import android.content.Context;

import com.google.android.api.BaseActivity;
import com.google.android.api.BaseController;
import com.google.android.api.AppComponent;
import com.google.android.api.ContentEntity;
import com.google.android.api.ImageGroupItem;
import com.google.android.api.QuoteGroupItem;
import com.google.android.api.Storage;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Flashcard;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.services.flow.SectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides access to the app's stored data.
 */
public class DataModule extends BaseController {
    /**
     * Simple class name used as the log tag on every logger call in this class. Because getClass
     * is resolved at run time, a subclass would log under its own name.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Cached App, filled by insertApp or by the first getApp call that finds a stored value. While
     * it is null, getApp goes back to the store each time.
     */
    App app = null;
    /**
     * Opened on first use by getDatabase. Every storage access in this class goes through that
     * method, so the instance is created once and then reused.
     */
    private Storage database;
    /**
     * Cached branding, set by insertBranding after a successful write or filled lazily by
     * getBranding, which may also place a fresh unsaved BrandingEntity here.
     */
    private BrandingEntity branding;
    /**
     * Cached current menu, set by setCurrentMenu or filled lazily by getCurrentMenu from the
     * "KEY_CurrentMenu" entry.
     */
    Menu menu = null;
    Section section = null;

    /**
     * Chooses what getBgImagesFromSections groups: image MediaFiles from image-gallery sections,
     * or Quote contents from quote sections.
     */
    public enum CustomGreetingResourceSelectionType {
        BG_IMAGES_SELECTION,
        QUOTES_SELECTION
    }

    /**
     * Only hands the component to BaseController; no storage is opened here, which waits for the
     * first getDatabase call.
     */
    public DataModule(AppComponent appComponent) {
        super(appComponent);
    }


    /**
     * Return List<PERSetEntity> based on title and type
     * @param title
     * @param type
     * @return List<PERSetEntity>
     */
    public List<PERSetEntity> getPERSetEntitiesByTitleAndType(String title, Long type, Context context) {
        // Reads every stored PERSetEntity and filters in memory. With a non-null title, both title
        // and type must match; with a null title, only the type is compared. The type comparison
        // uses Long.equals on the stored value, so a stored 5L matches a parameter of 5L and the
        // result keeps store order.
        try {
            List<PERSetEntity> perSetEntities = getDatabase(context).getAll(PERSetEntity.class);
            List<PERSetEntity> filteredPerSetEntities = new ArrayList<PERSetEntity>();

            for(PERSetEntity item : perSetEntities){

                if(title != null){
                    if(item.getTitle().equals(title) && item.getType().equals(type)){
                        filteredPerSetEntities.add(item);
                    }
                }else{
                    if(item.getType().equals(type)){
                        filteredPerSetEntities.add(item);
                    }
                }

            }

            return filteredPerSetEntities;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getPERSetEntity:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * Updates the given media file.
     * @param context
     * @param mediaFile
     */
    public void updateMediaFile(Context context, MediaFile mediaFile) {
        try {
            // On failure, the log carries the media file's string form rather than the exception
            // message, and the caller gets no signal that the update did not happen.
            getDatabase(context).update(mediaFile);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "updateMediaFile:"+mediaFile,e);
        }
    }

    /**
     * Get one or more records from the stored promoted AppLinks.
     * @param context
     * @return List<AppLink> list of AppLinks or empty list.
     */
    public List<AppLink> getPromotedAppLinks(Context context) {
        try {
            // The promoted links are held as one whole list under a single key written by
            // insertPromotedAppLinks. The raw ArrayList read back is copied into a new ArrayList,
            // so callers get a list of their own; a missing key yields an empty list.
            ArrayList<AppLink> list = getDatabase(context).get("KEY_AppLinkPromoted", ArrayList.class);
            if(list != null) {
                return new ArrayList<AppLink>(list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getPromotedAppLink():" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Writes a changed Quote back to the store; failures are only logged, so the caller cannot
     * tell whether the write happened.
     */
    public void updateQuote(Context context, Quote quote){
        try {
            getDatabase(context).update(quote);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "updateQuote:" + e.getMessage(),e); }
    }

    /**
     * Returns List<Quote> based on section uuid
     * @param context
     * @param sectionUuid
     * @return List<Quote>
     */
    public List<Quote> getQuotesBySectionId(Context context, String sectionUuid) {
        try {
            // Delegates to getItemsBySectionId, which has no catch of its own, so any exception
            // raised during the scan is logged here and turned into an empty list.
            return getItemsBySectionId(context, Quote.class, sectionUuid);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getQuoteBySectionId:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * Updates the given story.
     * @param context
     * @param story
     */
    public void updateStory(Context context, Story story) {
        // Unlike the other update methods, this one has no try/catch, so any exception from the
        // store reaches the caller.
        getDatabase(context).update(story);
    }

    /**
     * Returns List<Quote> based on content filter and section uuid
     * @param context
     * @param filter
     * @return List<Quote>
     */
    public List<Quote> getQuotesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Delegates to getFilteredItemsBySectionId, where the filter is reduced to upper-case
            // letters and digits before matching; exceptions, such as one from a null filter, end
            // here as an empty list.
            return getFilteredItemsBySectionId(context, Quote.class, sectionUuid, filter);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getQuoteBySectionIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     */
    public void setAppUpdateAvailableStatus(Context context, boolean isAvailable){
        try {
            // Read-modify-write of the single stored AppTimestamp. getAppTimestamp returns the
            // stored one or a fresh unsaved one, the flag is set, and insertAppTimestamp writes
            // the whole object back under the same key, so other flags already stored are kept.
            AppTimestamp appTimestamp = getAppTimestamp(context);
            appTimestamp.setAppUpdateAvailable(isAvailable);
            insertAppTimestamp(context, appTimestamp);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "updateTimestampStatusOfApp:" + e.getMessage(),e); }
    }

    /**
     *
     * @param context
     * @return List<Quote>
     */
    public List<Quote> getLikedQuotes(Context context) {
        try {
            // Delegates to getLikedItems, which keeps quotes whose isLiked flag is true, in store
            // order.
            return getLikedItems(context, Quote.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getQuoteLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     */
    public void setMenuUpdateAvailableStatus(Context context, boolean isAvailable){
        try {
            // Same read-modify-write as setAppUpdateAvailableStatus, changing only the menu flag.
            AppTimestamp appTimestamp = getAppTimestamp(context);
            appTimestamp.setMenuUpdateAvailable(isAvailable);
            insertAppTimestamp(context, appTimestamp);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "updateTimestampStatusOfMenu:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @return List<Section>
     */
    public List<Section> getLikedSections(Context context) {
        try {
            // A section counts as liked when the app actions report the "LIKES" tag on it, not
            // through an isLiked flag as for content items. The result is sorted by Section's
            // natural ordering.
            List<Section> sections = getAllSections(context);
            List<Section> likedSections = new ArrayList<Section>();
            for(Section section: sections) {
                if(AppComponent.getInstance().getAppActions().hasSectionTag(section, "LIKES"))
                    likedSections.add(section);
            }
            Collections.sort(likedSections);
            return likedSections;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getSectionByLikesEnable:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     */
    public void setSectionUpdateAvailableStatus(Context context, boolean isAvailable){
        try {
            // Same read-modify-write as setAppUpdateAvailableStatus, changing only the section
            // flag.
            AppTimestamp appTimestamp = getAppTimestamp(context);
            appTimestamp.setSectionUpdateAvailable(isAvailable);
            insertAppTimestamp(context, appTimestamp);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "updateTimestampStatusOfSection:" + e.getMessage(),e); }
    }

    /**
     * return sorted list of sections based on menu uuid
     * @param context
     * @param menuUuid
     * @return List<Section> list of sections or empty list
     */
    public List<Section> getSectionsByMenuId(Context context, String menuUuid) {
        try {
            // Keeps sections whose menu uuid equals the argument exactly, then sorts them by
            // Section's natural ordering, so callers get a stable display order whatever order the
            // store returned.
            List<Section> sections = getAllSections(context);
            List<Section> filteredSections = new ArrayList<Section>();
            for(Section section: sections) {
                if(section.getMenuUuid().equals(menuUuid)) {
                    filteredSections.add(section);
                }
            }
            Collections.sort(filteredSections);
            return filteredSections;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getSectionByMenuId:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param webUrl
     */
    public void updateWebUrl(Context context, WebUrl webUrl) {
        // Failures are only logged, with the web url's string form, and nothing is returned to the
        // caller.
        try { getDatabase(context).update(webUrl); } catch (Exception e) { AppComponent.getInstance().getLogger().error(tag, "updateWebUrl:"+webUrl+"",e); }
    }

    /**
     * return list of sections based on menu uuid whose title contains the filter
     * @param context
     * @param menuUuid, titleFilter
     * @return List<Section> list of sections or empty list
     */
    public List<Section> getSectionsByMenuIdAndFilter(Context context, String menuUuid, String filter) {
        try {
            // Reads sections straight from the store rather than through getAllSections and,
            // unlike getSectionsByMenuId, leaves the result in store order without sorting.
            List<Section> sections = getDatabase(context).getAll(Section.class);
            if(sections != null) {
                List<Section> filteredSections = new ArrayList<Section>();
                // Both the filter and each title are reduced to ASCII letters and digits and
                // upper-cased before a substring test, so spaces, punctuation and case are ignored
                // and non-ASCII letters are dropped. For example, the filter "rock 'n' roll"
                // becomes "ROCKNROLL" and matches the title "Rock-n-Roll Hits", which reduces to
                // "ROCKNROLLHITS". A filter that reduces to "" matches every section of the menu,
                // because indexOf("") is 0.
                final String filterReg = filter.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
                for(Section section: sections) {
                    final String titleReg = section.getTitle().replaceAll("[^A-Za-z0-9]", "").toUpperCase();
                    if(section.getMenuUuid().equals(menuUuid) && titleReg.indexOf(filterReg) != -1) filteredSections.add(section);
                }
                return filteredSections;
            }
            return Collections.emptyList();
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getSectionByMenuIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param sectionType
     * @return Map<String, Section> sections keyed by uuid
     */
    public Map<String, Section> getSectionMapBySectionType(Context context, Long sectionType) {
        try {
            // Builds a uuid-keyed map of the sections whose type equals the given Long; if two
            // sections share a uuid, the later one stays in the map. getBgImagesFromSections uses
            // this map to find each item's section without rescanning the list.
            List<Section> sections = getAllSections(context);
            Map<String, Section> filteredSections = new HashMap<String, Section>();
            for(Section section: sections) {
                if(section.getSectionType().equals(sectionType))
                    filteredSections.put(section.getUuid(), section);
            }
            return filteredSections;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getSectionBySectionTypeAndLikesEnable:" + e.getMessage(),e); }
        return Collections.emptyMap();
    }

    /**
     * @param context
     * @param sectionType
     * @return List<Section>
     */
    public List<Section> getLikedSectionsBySectionType(Context context, Long sectionType) {
        try {
            // Combines the type test with the "LIKES" tag test. The && short-circuits, so the tag
            // lookup runs only for sections of the requested type, and the matches are then sorted
            // by Section's natural ordering.
            List<Section> sections = getAllSections(context);
            List<Section> filteredSections = new ArrayList<Section>();
            for(Section section: sections) {
                if(section.getSectionType().equals(sectionType) && AppComponent.getInstance().getAppActions().hasSectionTag(section, "LIKES"))
                    filteredSections.add(section);
            }
            Collections.sort(filteredSections);
            return filteredSections;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getSectionBySectionTypeAndLikesEnable:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    public Section getSection(Context context, String sectionUuid) {
        try {
           // Direct lookup by uuid; if the lookup throws, the error is logged and null is
           // returned.
           return getDatabase(context).getById(Section.class, sectionUuid);
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getCurrentSection:",e);
            return null;
        }
    }


    /**
     * Get one or more records from the stored similar AppLinks.
     * @param context
     * @return List<AppLink> list of AppLinks or empty list.
     */
    public List<AppLink> getSimilarAppLinks(Context context) {
        try {
            // Same pattern as getPromotedAppLinks, for the whole list stored under the
            // similar-links key by insertSimilarAppLinks; a missing key or a read failure yields
            // an empty list.
            ArrayList<AppLink> list = getDatabase(context).get("KEY_AppLinkSimilar", ArrayList.class);
            if(list != null) {
                return new ArrayList<AppLink>(list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getSimilarAppLink:" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Get all SocialMediaLink stored in db.
     * @param context
     * @return List<SocialMediaLink> list of SocialMediaLink or empty list.
     */
    public List<SocialMediaLink> getSocialMediaLinks(Context context) {
        try {
            // The social links are stored as one list by insertSocialMediaLinks and copied into a
            // new ArrayList on the way out; a missing key or a failure yields an empty list.
            ArrayList<SocialMediaLink> list = getDatabase(context).get("KEY_SocialMediaLink", ArrayList.class);
            if(list != null) {
                return new ArrayList<SocialMediaLink>(list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getSocialMediaLink:" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }
    
    public StaticData getStaticDataById(Context context, String uuidStaticData) {
        try {
            // Lookup by uuid. A failure is logged with the requested uuid and turned into null, so
            // callers must handle null.
            return getDatabase(context).getById(StaticData.class, uuidStaticData);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getStaticDataById:"+uuidStaticData,e); }
        return null;
    }

    /**
     * @param context
     * @return List<StaticData>
     */
    public List<StaticData> getLikedStaticData(Context context) {
        try {
            // Delegates to getLikedItems for StaticData, keeping only records whose isLiked flag
            // is true.
            return getLikedItems(context, StaticData.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getStaticDataLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }


    /**
     * get all Storys based on section UUID
     * @param context
     * @param sectionUUID
     * @return List<Story> list of stories when no error or empty list
     */
    public List<Story> getStoriesBySectionId(Context context, String sectionUUID) {
        try {
            // Delegates to getItemsBySectionId; any exception from the scan is logged here and
            // turned into an empty list.
            return getItemsBySectionId(context, Story.class, sectionUUID);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "updateStory:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * get all Storys based on section UUID
     * @param context
     * @param sectionUUID
     * @param filterTitle
     * @return List<Story> list of stories when no error or empty list
     */
    public List<Story> getStoriesBySectionIdAndFilter(Context context, String sectionUUID, String filterTitle) {
        try {
            // Matches against each story's getContentForSearch text after both sides are reduced
            // to upper-case letters and digits; see getFilteredItemsBySectionId.
            return getFilteredItemsBySectionId(context, Story.class, sectionUUID, filterTitle);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getStoryBySectionIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }


    /**
     * @param context
     * @return List<Storys>
     */
    public List<Story> getLikedStories(Context context) {
        try {
            // Delegates to getLikedItems for Story, keeping liked stories in store order.
            return getLikedItems(context, Story.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getStoryLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param uuid
     * @return Story story found or null
     */
    public Story getStoryById(Context context, String uuid) {
        try {
           // Lookup by uuid; on failure, the uuid is logged and null is returned.
           return getDatabase(context).getById(Story.class, uuid);
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getStoryById:"+uuid,e);
            return null;
        }
    }

    /**
     * Returns List<WebUrl> based on section uuid
     * @param context
     * @param sectionUuid
     * @return List<WebUrl>
     */
    public List<WebUrl> getWebUrlsBySectionId(Context context, String sectionUuid) {
        try {
            // Delegates to getItemsBySectionId for WebUrl; exceptions end here as an empty list.
            return getItemsBySectionId(context, WebUrl.class, sectionUuid);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getWebUrlBySectionId:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * Returns List<WebUrl> based on content filter and section uuid
     * @param context
     * @param filter
     * @return List<WebUrl>
     */
    public List<WebUrl> getWebUrlsBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Delegates to getFilteredItemsBySectionId for WebUrl, with the same letter-and-digit
            // reduction of the filter and the search text.
            return getFilteredItemsBySectionId(context, WebUrl.class, sectionUuid, filter);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getWebUrlBySectionIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @return List<WebUrl>
     */
    public List<WebUrl> getLikedWebUrls(Context context) {
        try {
            // Delegates to getLikedItems for WebUrl.
            return getLikedItems(context, WebUrl.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getWebUrlLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }


    /**
     * Insert all AppLinks into the db.
     * @param context
     * @param list
     */
    public void insertAllAppLinks(Context context, List<AppLink> list) {
        try {
            // A null or empty list is ignored, so the previously stored list stays in place;
            // truncateAllAppLinks is the way to remove it. The list is stored whole under one key
            // and read back by getAllAppLinks.
            if(list != null && !list.isEmpty()) {
                getDatabase(context).put("KEY_AppLinkAll", list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertAllAppLinks:" + e.getMessage(), e);
        }
    }

    /**
     * @param context
     * @param app
     */
    public void insertApp(Context context, App app) {
        try {
            // The cache field is set before the write, so even if put throws, later getApp calls
            // in this instance return this App from memory.
            this.app = app;
            getDatabase(context).put("KEY_App", app);
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertApp:", e);
        }
    }

    /**
     * @param context
     * @param appTimestamp
     */
    public void insertAppTimestamp(Context context, AppTimestamp appTimestamp){
        // A null timestamp is dropped without logging. The set*Status methods and
        // setContentsUpdateFlag never pass null, because getAppTimestamp always returns an object.
        if(appTimestamp == null) return;

        try {
            getDatabase(context).put("KEY_AppTimestamp", appTimestamp);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertAppTimestamp:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @param branding
     */
    public void insertBranding(BaseActivity context, BrandingEntity branding) {
        try{
            // Here the write comes first, and the cache field is updated only after put succeeds,
            // the opposite order from insertApp. The BaseActivity is passed on to getDatabase as
            // its Context.
            getDatabase(context).put("KEY_BrandingEntity", branding);
            this.branding = branding;
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertBranding:",e);
        }
    }

    /**
     * @param context
     * @param contacts
     */
    public void insertContacts(Context context, List<Contact> contacts) {
        try {
            // Goes through insertItemsWithLikeGeneric so that contacts liked before the refresh
            // stay liked. A null or empty list is handled there, where it only logs a warning.
            insertItemsWithLikeGeneric(context, Contact.class, contacts);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertContact:" + e.getMessage(),e); }
    }

    public void clearAppTimestamp(Context context) {
        // Removes the stored timestamp and ignores the success flag; the next getAppTimestamp then
        // builds a new AppTimestamp instead of reading one.
        truncateAppTimestamp(context);
    }

    /**
     * @param context
     * @param flashcards
     */
    public void insertFlashcards(Context context, List<Flashcard> flashcards){
        try {
            if(flashcards != null && !flashcards.isEmpty()) {
                // Flashcards are stored with a plain putAll, so, unlike the liked-aware inserts,
                // nothing from the previous records is carried over.
                getDatabase(context).putAll(flashcards);
            }
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertFlashcard:" + e.getMessage(),e); }
    }

    public void deleteStaticDataById(Context context, String uuidStaticData) {
        try {
            // The store deletes by id together with the fully qualified class name, the same name
            // form the truncate calls use.
            getDatabase(context).deleteById(uuidStaticData, StaticData.class.getName());
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "deleteStaticDataById:"+uuidStaticData,e);
        }
    }

    /**
     * @param context
     * @param htmlTemplatePages
     */
    public void insertHtmlTemplatePages(Context context, List<HtmlTemplatePage> htmlTemplatePages) {
        try {
            // The empty check here skips the warning that insertItemsWithLikeGeneric would log for
            // an empty list; liked pages stay liked after the refresh.
            if(htmlTemplatePages != null && !htmlTemplatePages.isEmpty()) insertItemsWithLikeGeneric(context, HtmlTemplatePage.class, htmlTemplatePages);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertHtmlTemplatePage:" + e.getMessage(),e); }
    }

    /**
     * Get all Applinks stored in db.
     * @param context
     * @return List<AppLink> list of Applinks or empty list.
     */
    public List<AppLink> getAllAppLinks(Context context) {
        try {
            // Reads the list stored by insertAllAppLinks and copies it into a new ArrayList; a
            // missing key or a failure yields an empty list.
            ArrayList<AppLink> list = getDatabase(context).get("KEY_AppLinkAll", ArrayList.class);
            if(list != null) {
                return new ArrayList<AppLink>(list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getAllAppLink:" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * Stores the items and keeps the liked flag of previously liked items.
     * @param context
     * @param clazz
     * @param items
     * @param <T>
     */
    public <T extends ContentEntity> void insertItemsWithLikeGeneric(Context context, Class<T> clazz, List<T> items) {
        // A null or empty list only logs a warning, so nothing in the store changes. The method
        // has no try/catch, so any failure reaches the caller; the typed insert wrappers catch and
        // log it.
        if(items == null || items.isEmpty()) {
            AppComponent.getInstance().getLogger().warn(tag, "insertItemsWithLikeGeneric::items are null");
            return;
        }
        // The old records must be read before putAll, because the incoming copies may carry an
        // unset liked flag; this snapshot is the only memory of which uuids were liked.
        List<T> allItems = getDatabase(context).getAll(clazz);
        getDatabase(context).putAll(items);
        if(allItems != null) {
            // Each previously liked uuid is re-read after the write, marked liked and updated. For
            // example, if the store held quotes A (liked) and B, and the new list carries A2 with
            // A's uuid and C, then after putAll, A2 is fetched by that uuid, set liked and saved,
            // so the like survives the refresh, while B's unliked state needs no work.
            for (T t: allItems) {
                if(t.isLiked()) {
                    T storedItem = getDatabase(context).getById(clazz, t.getUuid());
                    storedItem.setLiked(true);
                    getDatabase(context).update(storedItem);
                }
            }
        } else {
            getDatabase(context).putAll(items);
        }
    }

    /**
     * Get all persisted Menus
     * @param context
     * @return List<Menu> sorted list of menus
     */
    public List<Menu> getAllMenus(Context context) {
        try {
            // Sorts the loaded list in place by Menu's natural ordering. Any exception, including
            // one raised while sorting, is logged and turned into an empty list.
            ArrayList<Menu> menus = getDatabase(context).getAll(Menu.class);
            Collections.sort(menus);
            return menus;
            } catch(Exception e) {
                AppComponent.getInstance().getLogger().error(tag, "getAllMenus:" + e.getMessage(),e);
                return Collections.emptyList();
            }
    }

    /**
     * @param context
     * @param mediaFiles
     */
    public void insertMediaFiles(Context context, List<MediaFile> mediaFiles){
        try {
            // Media files go through the liked-aware insert, so media liked before the refresh
            // stay liked.
            if(mediaFiles != null && !mediaFiles.isEmpty()) insertItemsWithLikeGeneric(context, MediaFile.class, mediaFiles);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertMediaFile:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @return List<Section>
     */
    public List<Section> getAllSections(Context context) {
        try {
            // Returns the sections in store order, unsorted; the sorting callers sort their own
            // filtered copies. A failure is logged and turned into an empty list.
            return getDatabase(context).getAll(Section.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getAllSections:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param menus
     */
    public void insertMenus(Context context, List<Menu> menus) {
        try {
            // Menus are stored with a plain putAll and no liked-flag carry-over; a null or empty
            // list leaves the store unchanged.
            if(menus != null && !menus.isEmpty()) getDatabase(context).putAll(menus);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertMenus:" + e.getMessage(),e); }
    }

    public App getApp(Context context) {
        try {
            // Served from the field after the first read that finds a value; a missing value is
            // not cached as such, so the store is asked again on the next call.
            if(app == null)  app = getDatabase(context).get("KEY_App", App.class);
            return app;
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getApp:",e);
            return null;
        }
    }

    /**
     * @param context
     * @param perFilesEntities
     */
    public void insertPERFilesEntities(Context context, List<PERFilesEntity> perFilesEntities){
        try {
            // Plain putAll of the generated entities; an empty or null list leaves existing
            // records alone, so truncatePERFilesEntities must run first if old ones are to go.
            if(perFilesEntities != null && !perFilesEntities.isEmpty()) {
                getDatabase(context).putAll(perFilesEntities);
            }
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertPERFilesEntity:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @return AppTimestamp stored AppTimestamp or a new one
     */
    public AppTimestamp getAppTimestamp(Context context) {
        try {
            // A stored timestamp is returned as it is; a read error or a missing key falls through
            // to building a new one below.
            AppTimestamp appTimestamp = getDatabase(context).get("KEY_AppTimestamp", AppTimestamp.class);
            if(appTimestamp != null)return appTimestamp;
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getAppTimestamp:" + e.getMessage(),e);
        }

        // The fresh timestamp is not saved here. It reaches the store only when a caller passes it
        // to insertAppTimestamp, as the set*Status methods and setContentsUpdateFlag do.
        AppTimestamp appTimestamp = new AppTimestamp();
        appTimestamp.setAppUuid("YOUR_APP_UUID");

        return appTimestamp;
    }

    /**
     * @param context
     * @param perSetEntities
     */
    public void insertPERSetEntities(Context context, List<PERSetEntity> perSetEntities){
        try {
            // Plain putAll; a null or empty list changes nothing, and truncatePERSetEntities is
            // the separate step for removing old sets.
            if(perSetEntities != null && !perSetEntities.isEmpty()) {
                getDatabase(context).putAll(perSetEntities);
            }
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertPERSetEntity:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @return Branding stored branding or a new one
     */
    public BrandingEntity getBranding(Context context) {
        try {
            // When nothing is stored, an empty BrandingEntity is cached in the field but not
            // written to the store, so later calls return that same object until insertBranding
            // replaces it. Null comes back only when an exception occurs.
            if(branding == null) {
               branding = getDatabase(context).get("KEY_BrandingEntity", BrandingEntity.class);
                if(branding == null) branding = new BrandingEntity();
            }
            return branding;
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getBranding:",e);
            return null;
        }
    }

    /**
     * Insert or replace all promoted AppLinks.
     * @param context
     * @param list
     */
    public void insertPromotedAppLinks(Context context, List<AppLink> list) {
        try {
            // Replaces the whole promoted list under its key; a null or empty list leaves the old
            // list in place.
            if(list != null && !list.isEmpty()) {
                getDatabase(context).put("KEY_AppLinkPromoted", list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertPromotedAppLinks:" + e.getMessage(), e);
        }
    }

    /**
     * @param context
     * @param clazz
     * @param sectionUUID
     * @param filter
     * @param <T>
     * @return List<T extends ContentEntity>
     */
    public <T extends ContentEntity> List<T> getFilteredItemsBySectionId(Context context, Class<T> clazz, String sectionUUID, String filter) {
        // Generic search behind the typed *BySectionIdAndFilter methods. It loads every entity of
        // the class and keeps those in the given section whose getContentForSearch text contains
        // the filter once both are reduced. Nothing is caught here: a null filter throws on
        // replaceAll, and the typed wrappers log that and return an empty list.
        List<T> entities = getDatabase(context).getAll(clazz);
        if(entities != null) {
            List<T> filteredEntities = new ArrayList<T>();
            // Both sides keep only ASCII letters and digits and are upper-cased. For example, the
            // filter "Good  morning!" becomes "GOODMORNING" and matches content "good morning,
            // sunshine", which reduces to "GOODMORNINGSUNSHINE". A filter such as "!!" reduces to
            // "" and so matches every item in the section.
            final String filterReg = filter.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
            for (T t: entities) {
                final String titleReg = t.getContentForSearch().replaceAll("[^A-Za-z0-9]", "").toUpperCase();
                if(t.getSectionUuid().equals(sectionUUID) && titleReg.indexOf(filterReg) != -1) filteredEntities.add(t);
            }
            return filteredEntities;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * @param context
     */
    public void insertQuotes(Context context, List<Quote> quotes) {
        try {
            // Quotes go through the liked-aware insert, so quotes liked before the refresh keep
            // their liked flag.
            if(quotes != null && !quotes.isEmpty()) insertItemsWithLikeGeneric(context, Quote.class, quotes);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertQuote:" + e.getMessage(),e); }
    }

    /**
     * Returns List<Contact> based on section uuid
     * @param context
     * @param sectionUuid
     * @return List<Contact>
     */
    public List<Contact> getContactsBySectionId(Context context, String sectionUuid) {
        try {
            // Delegates to getItemsBySectionId; unlike the other typed readers, a failure is
            // logged with the section uuid instead of the exception message.
            return getItemsBySectionId(context, Contact.class, sectionUuid);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getContactBySectionId:" + sectionUuid,e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param sections
     */
    public void insertSections(Context context, List<Section> sections) {
        try {
            // Sections are stored with a plain putAll and no liked-flag carry-over; a null or
            // empty list leaves the store unchanged.
            if(sections != null && !sections.isEmpty()) getDatabase(context).putAll(sections);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertSection:" + e.getMessage(),e); }
    }

    /**
     * Returns List<Contact> based on content filter and section uuid
     * @param context
     * @param filter
     * @return List<Contact>
     */
    public List<Contact> getContactsBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Delegates to getFilteredItemsBySectionId; a failure is logged with both the section
            // uuid and the filter.
            return getFilteredItemsBySectionId(context, Contact.class, sectionUuid, filter);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getContactBySectionIdAndFilter:" + sectionUuid + ", " + filter ,e); }
        return Collections.emptyList();
    }

    /**
     * Insert or replace all similar AppLinks.
     * @param context
     * @param list
     */
    public void insertSimilarAppLinks(Context context, List<AppLink> list) {
        try {
            if(list != null && !list.isEmpty()) {
                // Replaces the whole similar-links list under its key; a null or empty list leaves
                // the old list in place.
                getDatabase(context).put("KEY_AppLinkSimilar", list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertSimilarAppLinks:" + e.getMessage(), e);
        }
    }

    /**
     * @param context
     * @return List<Contact>
     */
    public List<Contact> getLikedContacts(Context context) {
        try {
            // Delegates to getLikedItems for Contact.
            return getLikedItems(context, Contact.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getContactLiked:",e); }
        return Collections.emptyList();
    }

    /**
     * Insert or replace all social media links.
     * @param context
     * @param list
     */
    public void insertSocialMediaLinks(Context context, List<SocialMediaLink> list) {
        try {
            if(list != null && !list.isEmpty()) {
                // Replaces the whole social-link list under its key; a null or empty list leaves
                // the old list in place.
                getDatabase(context).put("KEY_SocialMediaLink", list);
            }
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertSocialMediaLink:" + e.getMessage(), e);
        }
    }


    /**
     * Get the current stored menu
     * @param context
     * @return Menu current menu or null
     */
    public Menu getCurrentMenu(Context context) {
        try {
            // Served from the field after the first successful read or after setCurrentMenu; a
            // missing stored menu is not cached, so the store is asked again next time.
            if(menu == null) menu = getDatabase(context).get("KEY_CurrentMenu", Menu.class);
            return menu;
         } catch (Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getCurrentMenu:" + e.getMessage(),e);
            return null;
         }
    }

    /**
     * @param context
     * @param stories
     */
    public void insertStories(Context context, List<Story> stories) {
        try {
            // Stories go through the liked-aware insert, so stories liked before the refresh stay
            // liked.
            if(stories != null && !stories.isEmpty()) insertItemsWithLikeGeneric(context, Story.class, stories);
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "insertStory:" + e.getMessage(),e); }
    }

    /**
     * @param context
     * @param selectionType
     * @return List<PERFilesEntity>
     */
    public List<PERFilesEntity> getBgImagesFromSections(Context context, CustomGreetingResourceSelectionType selectionType) {
        // Groups items by their section's logo and title joined with "::"; each group's value
        // collects image urls or quote texts. A selection type that matches neither branch,
        // including null, leaves the map empty and returns an empty list.
        try {
            final Map<String, List<String>> mapPerFilesEntities = new HashMap<>();
            //group contents by section logo and title based on selection type
            if(selectionType == CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION) {
                // Keeps only media in IMAGEGALLERY sections whose url, upper-cased, ends in .JPG,
                // .JPEG, .PNG or .WEBP; media of other sections get null from the map and are
                // skipped. For example, "shots/Beach.JpEg" upper-cases to "SHOTS/BEACH.JPEG" and
                // passes, and the url is kept in its original case.
                List<MediaFile> listMediaFiles = getDatabase(context).getAll(MediaFile.class);
                final Map<String, Section> sectionsByUuid = getSectionMapBySectionType(context, SectionType.IMAGEGALLERY.getId());
                final List<ImageGroupItem> listImageGroupItems = new ArrayList<ImageGroupItem>();
                for (MediaFile mf: listMediaFiles) {
                    Section section = sectionsByUuid.get(mf.getSectionUuid());
                    String mfUrlUC = mf.getUrl().toUpperCase();
                    if(section != null && (mfUrlUC.endsWith(".JPG") || mfUrlUC.endsWith(".JPEG") || mfUrlUC.endsWith(".PNG") || mfUrlUC.endsWith(".WEBP"))) {
                        listImageGroupItems.add(new ImageGroupItem(section.getLogo(), section.getTitle(), mf.getUrl()));
                    }
                }
                for (ImageGroupItem igItem: listImageGroupItems) {
                    // Sections with the same logo and title share one group even when their uuids
                    // differ. For an existing key, the list is appended to and then put back,
                    // which stores the same list object again.
                    final String keyGr = igItem.logo+"::"+igItem.title;
                    List<String> listString;
                    if(mapPerFilesEntities.containsKey(keyGr)) {
                        listString = mapPerFilesEntities.get(keyGr);
                        listString.add(igItem.url);
                    } else {
                        listString = new ArrayList<String>();
                        listString.add(igItem.url);
                    }
                    mapPerFilesEntities.put(keyGr, listString);
                }
            }  else if(selectionType == CustomGreetingResourceSelectionType.QUOTES_SELECTION) {
                List<Quote> listQuotes = getDatabase(context).getAll(Quote.class);
                // Quotes are grouped the same way from QUOTE-type sections, but with no file-type
                // test, and each quote's content text stands in the list where a url would be.
                final Map<String, Section> sectionsByUuid = getSectionMapBySectionType(context, SectionType.QUOTE.getId());
                final List<QuoteGroupItem> listQuoteGroupItems = new ArrayList<QuoteGroupItem>();
                for (Quote q: listQuotes) {
                    Section section = sectionsByUuid.get(q.getSectionUuid());
                    if (section != null) {
                        listQuoteGroupItems.add(new QuoteGroupItem(section.getLogo(), section.getTitle(), q.getContent()));
                    }
                }
                for (QuoteGroupItem qgItem: listQuoteGroupItems) {
                    final String keyGr = qgItem.logo+"::"+qgItem.title;
                    List<String> listString;
                    if(mapPerFilesEntities.containsKey(keyGr)) {
                        listString = mapPerFilesEntities.get(keyGr);
                        listString.add(qgItem.content);
                    } else {
                        listString = new ArrayList<String>();
                        listString.add(qgItem.content);
                    }
                    mapPerFilesEntities.put(keyGr, listString);
                }
            }

            //turn each group into a PERFilesEntity
            List<PERFilesEntity> perFilesEntities = new ArrayList<PERFilesEntity>();
            // Iteration follows HashMap order, so the output is not tied to section or item order.
            // The key is split with limit -1 so empty parts survive: "::Morning" gives "" and
            // "Morning". The first part goes into the url field and the second into the title; a
            // null logo arrives as the text "null" through concatenation.
            for(Map.Entry<String, List<String>> entry: mapPerFilesEntities.entrySet()) {
                PERFilesEntity perFilesEntity = new PERFilesEntity();
                String [] ids = entry.getKey().split("::", -1);
                perFilesEntity.setUrl(ids[0]);
                perFilesEntity.setTitle(ids[1]);
                perFilesEntity.setFiles(entry.getValue());
                perFilesEntities.add(perFilesEntity);
            }

            return perFilesEntities;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getBgImagesFromSections:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param webUrls
     */
    public void insertWebUrls(Context context, List<WebUrl> webUrls){
        try {
            // Web urls go through the liked-aware insert, so liked urls stay liked after the
            // refresh.
            if(webUrls != null && !webUrls.isEmpty()) insertItemsWithLikeGeneric(context, WebUrl.class, webUrls);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "insertWebUrl:" + e.getMessage(),e); }
    }

    public Storage getDatabase(Context context) {
        // Only the Context from the first call is handed to Storage.getInstance; later calls reuse
        // the field and ignore their argument.
        if(database == null) {
            database = Storage.getInstance(context);
        }

        return database;
    }

    public boolean saveStaticData(Context context, StaticData staticData) {
        try {
            // Reports success as a boolean, unlike the void update methods, so callers can react
            // to a failed write.
            getDatabase(context).update(staticData);
            return true;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "saveStaticData:"+ staticData,e);
            return false;
        }
    }

    /**
     * @param context
     * @param clazz
     * @param sectionUUID
     * @param <T>
     * @return List<T extends ContentEntity>
     */
    public <T extends ContentEntity> List<T> getItemsBySectionId(Context context, Class<T> clazz, String sectionUUID) {
        // Loads every entity of the class and keeps those whose section uuid equals the argument,
        // in store order. The entity's own uuid is the receiver of equals, so a null sectionUUID
        // matches nothing. Exceptions are not caught here; the typed wrappers log them.
        List<T> entities = getDatabase(context).getAll(clazz);
        if(entities != null) {
            List<T> filteredEntities = new ArrayList<T>();
            for (T t: entities) {
                if(t.getSectionUuid().equals(sectionUUID)) filteredEntities.add(t);
            }
            return filteredEntities;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * @param context
     * @param isUpdateAvailable
     * @param sectionUuid
     */
    public void setContentsUpdateFlag(Context context, String sectionUuid, boolean isUpdateAvailable){
        try {
            // Updates the flag for this section in place, stopping at the first match, or appends
            // a new flag when none exists, then saves the whole timestamp. For example, flags
            // [s1:false] with a call for s2 and true become [s1:false, s2:true], and a later call
            // for s2 and false flips that entry instead of adding another. The changes are made on
            // the list that getContentsUpdateFlags returns, and only the final insertAppTimestamp
            // persists them.
            AppTimestamp appTimestamp = getAppTimestamp(context);
            boolean isFound = false;
            for (AppContentsTimestampFlag appContentsTimestampFlag: appTimestamp.getContentsUpdateFlags()) {
                if(appContentsTimestampFlag.getSectionUuid().equals(sectionUuid)) {
                    appContentsTimestampFlag.setUpdateAvailable(isUpdateAvailable);
                    isFound = true;
                    break;
                }
            }
            if(!isFound) {
                AppContentsTimestampFlag appContentsTimestampFlag = new AppContentsTimestampFlag();
                appContentsTimestampFlag.setSectionUuid(sectionUuid);
                appContentsTimestampFlag.setUpdateAvailable(isUpdateAvailable);
                appTimestamp.getContentsUpdateFlags().add(appContentsTimestampFlag);
            }
            insertAppTimestamp(context, appTimestamp);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "setAppContentsTimestampFlagStatus:" + e.getMessage(),e); }
    }

    /**
     * Returns List<HtmlTemplatePage> based on section uuid
     * @param context
     * @param sectionUuid
     * @return List<HtmlTemplatePage>
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionId(Context context, String sectionUuid) {
        try {
            // Delegates to getItemsBySectionId for HtmlTemplatePage; exceptions end here as an
            // empty list.
            return getItemsBySectionId(context, HtmlTemplatePage.class, sectionUuid);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getHtmlTemplatePageBySectionId:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * Insert the passed menu into db so it will be available for subsequently uses.
     * @param context
     * @param menu
     */
    public void setCurrentMenu(Context context, Menu menu) {
        try {
            // A null menu is refused with a warning, so the cached and stored current menu stay as
            // they were. The field is set before put, so even a failed write changes what
            // getCurrentMenu returns in this instance.
            if(menu != null) {
                this.menu = menu;
                getDatabase(context).put("KEY_CurrentMenu", menu);
            } else {
                AppComponent.getInstance().getLogger().warn(tag, "Error in setCurrentMenu(): menu object is null");
            }
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "setCurrentMenu:", e);
        }
    }

    /**
     * Returns List<HtmlTemplatePage> based on content filter and section uuid
     * @param context
     * @param filter
     * @return List<HtmlTemplatePage>
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Delegates to getFilteredItemsBySectionId for HtmlTemplatePage, with the same
            // letter-and-digit reduction on both sides.
            return getFilteredItemsBySectionId(context, HtmlTemplatePage.class, sectionUuid, filter);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getHtmlTemplatePageBySectionIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    public boolean truncateAllAppLinks(Context context) {
        try {
            // Removes the single key that holds the whole list; returns false only if that call
            // throws.
            getDatabase(context).clear("KEY_AppLinkAll");
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncateAllAppLink:"+ e.getMessage(),e);
            return false;
        }
    }

    /**
     * @param context
     * @return List<HtmlTemplatePage>
     */
    public List<HtmlTemplatePage> getLikedHtmlTemplatePages(Context context) {
        try {
            // Delegates to getLikedItems for HtmlTemplatePage.
            return getLikedItems(context, HtmlTemplatePage.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getHtmlTemplatePageLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }


    /**
     * @param context
     */
    public boolean truncateAppTimestamp(Context context){
        try {
            // Clearing this key makes the next getAppTimestamp build a new timestamp, which drops
            // every stored update flag, including the per-section content flags.
            getDatabase(context).clear("KEY_AppTimestamp");
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncateAppTimestamp:" + e.getMessage(),e);
            return false;
        }
    }

    /**
     * @param context
     * @param clazz
     * @param <T>
     * @return List<T extends ContentEntity>
     */
    public <T extends ContentEntity> List<T> getLikedItems(Context context, Class<T> clazz) {
        // Keeps entities whose isLiked flag is true, in store order and unsorted. This is the flag
        // that insertItemsWithLikeGeneric restores after a refresh.
        List<T> entities = getDatabase(context).getAll(clazz);
        if(entities != null) {
            List<T> filteredEntities = new ArrayList<T>();
            for (T t: entities) {
                if(t.isLiked()) filteredEntities.add(t);
            }
            return filteredEntities;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * @param context
     */
    public boolean truncatePERFilesEntities(Context context){
        try {
            // Per-class records are removed with truncate on the class name, whereas keyed values
            // such as the link lists are removed with clear on their key.
            getDatabase(context).truncate(PERFilesEntity.class.getName());
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncatePERFilesEntity:" + e.getMessage(),e);
            return false;
        }
    }

    /**
     * Returns List<MediaFile> based on section uuid
     * @param context
     * @param sectionUuid
     * @return List<MediaFile>
     */
    public List<MediaFile> getMediaFilesBySectionId(Context context, String sectionUuid) {
        try {
            // Delegates to getItemsBySectionId for MediaFile; exceptions end here as an empty
            // list.
            return getItemsBySectionId(context, MediaFile.class, sectionUuid);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getMediaFileBySectionId:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    /**
     * @param context
     */
    public boolean truncatePERSetEntities(Context context){
        try {
            // Removes every stored PERSetEntity through truncate on the class name; returns false
            // only if that throws.
            getDatabase(context).truncate(PERSetEntity.class.getName());
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncatePERSetEntity:" + e.getMessage(),e);
            return false;
        }
    }

    /**
     * Returns List<MediaFile> based on content filter and section uuid
     * @param context
     * @param filter
     * @return List<MediaFile>
     */
    public List<MediaFile> getMediaFilesBySectionIdAndFilter(Context context, String sectionUuid, String filter) {
        try {
            // Delegates to getFilteredItemsBySectionId, matching against each media file's
            // getContentForSearch text.
            return getFilteredItemsBySectionId(context, MediaFile.class, sectionUuid, filter);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getMediaFileBySectionIdAndFilter:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    public boolean truncatePromotedAppLinks(Context context) {
        try {
            // Removes the whole promoted list by clearing its key; getPromotedAppLinks then
            // returns an empty list.
            getDatabase(context).clear("KEY_AppLinkPromoted");
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncatePromotedAppLink:" + e.getMessage(),e);
            return false;
        }
    }

    /**
     * @param context
     * @return List<MediaFile>
     */
    public List<MediaFile> getLikedMediaFiles(Context context) {
        try {
            // Delegates to getLikedItems for MediaFile.
            return getLikedItems(context, MediaFile.class);
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "getMediaFileLiked:" + e.getMessage(),e); }
        return Collections.emptyList();
    }

    public boolean truncateSimilarAppLinks(Context context) {
        try {
            // Removes the whole similar-links list by clearing its key; getSimilarAppLinks then
            // returns an empty list.
            getDatabase(context).clear("KEY_AppLinkSimilar");
            return true;
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "truncateSimilarAppLink:" + e.getMessage(),e);
            return false;
        }
    }

    /**
     * return sorted list of menus whose title contains the filter
     * @param context
     * @param titleFilter
     * @return List<Menu> list of menus or empty list
     */
    public List<Menu> getMenusByFilter(Context context, String titleFilter) {
        try {
            // Unlike the section and item searches, this one only lower-cases both sides, without
            // stripping spaces or punctuation. So "Top-10" matches "My top-10 list" but not "Top
            // 10". Matches are sorted by Menu's natural ordering.
            List<Menu> menus = getAllMenus(context);
            List<Menu> filteredMenus = new ArrayList<Menu>();
            if(menus != null && menus.size() > 0) {
                for(Menu menu: menus) {
                    if(menu.getTitle().toLowerCase().indexOf(titleFilter.toLowerCase()) != -1) filteredMenus.add(menu);
                }
            }
            Collections.sort(filteredMenus);
            return filteredMenus;
        } catch(Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getMenuByFilter:" + e.getMessage(),e);
            return Collections.emptyList();
        }
    }

    /**
     * @param context
     * @param contact
     */
    public void updateContact(Context context, Contact contact) {
        // Failures are only logged, with the contact's string form, and the caller gets no result.
        try { getDatabase(context).update(contact); } catch (Exception e) { AppComponent.getInstance().getLogger().error(tag, "updateContact:"+contact+"",e); }
    }

    /**
     * Return List<PERFilesEntity> based on title and type
     * @param title
     * @param type
     * @return List<PERFilesEntity>
     */
    public List<PERFilesEntity> getPERFilesEntities(String title, Long type, Context context) {
        // Same filter as getPERSetEntitiesByTitleAndType, except that the stored type here is
        // compared with the decimal text of the Long. So type 3 matches a stored "3" but not "03",
        // and a null type parameter becomes the text "null".
        try {
            List<PERFilesEntity> perFilesEntities = getDatabase(context).getAll(PERFilesEntity.class);
            List<PERFilesEntity> filteredPERFilesEntities = new ArrayList<PERFilesEntity>();

            for (PERFilesEntity item : perFilesEntities) {

                if(title != null){
                    if (item.getTitle().equals(title) && item.getType().equals(String.valueOf(type))) {
                        filteredPERFilesEntities.add(item);
                    }
                } else {
                    if(item.getType().equals(String.valueOf(type))) {
                        filteredPERFilesEntities.add(item);
                    }
                }
            }

            return filteredPERFilesEntities;
        } catch (Exception e) {
            AppComponent.getInstance().getLogger().error(tag, "getPERFilesEntity:" + e.getMessage(), e);
        }
        return Collections.emptyList();
    }

    /**
     * @param context
     * @param htmlTemplatePage
     */
    public void updateHtmlTemplatePage(Context context, HtmlTemplatePage htmlTemplatePage) {
        // Failures are only logged, with the page's string form, and the caller gets no result.
        try { getDatabase(context).update(htmlTemplatePage); } catch (Exception e) { AppComponent.getInstance().getLogger().error(tag, "updateHtmlTemplatePage:"+htmlTemplatePage+"",e); }
    }

    public void clearSectionData(Context context) {
        try {
            // Removes every stored Section; keyed values such as the current menu and the
            // AppTimestamp flags are left untouched.
            getDatabase(context).truncate(Section.class.getName());
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "clearSectionData:" + e.getMessage(),e); }
    }

    public void clearMediaData(Context context) {
        try {
            // Liked flags of the removed media files go with them, since
            // insertItemsWithLikeGeneric can restore likes only from records still stored when it
            // runs.
            getDatabase(context).truncate(MediaFile.class.getName());
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "clearMediaData:" + e.getMessage(),e); }
    }

    public void clearWebUrlData(Context context) {
        try {
            // Removes every stored WebUrl, and their liked flags with them; a later insertWebUrls
            // has nothing to restore likes from.
            getDatabase(context).truncate(WebUrl.class.getName());
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "clearWebUrlData:" + e.getMessage(),e); }
    }

    public void clearStoryData(Context context) {
        try {
            // Removes every stored Story; likes on them are lost for the next insertStories, which
            // reads the previous records to restore them.
            getDatabase(context).truncate(Story.class.getName());
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "clearStoryData:" + e.getMessage(),e); }
    }

    public void clearQuoteData(Context context) {
        try {
            // Removes every stored Quote, so getLikedQuotes returns an empty list until quotes are
            // inserted again, and earlier likes are not restored.
            getDatabase(context).truncate(Quote.class.getName());
        } catch(Exception e){
            AppComponent.getInstance().getLogger().error(tag, "clearQuoteData:" + e.getMessage(),e); }
    }

}
