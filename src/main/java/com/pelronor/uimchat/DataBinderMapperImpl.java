/*
 * Turns an inflated view plus a layout resource id into the matching data-binding object, and
 * answers the reverse lookups the binding framework asks of a mapper. A layout id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which folds the scattered R.layout values onto the dense keys
 * 1 to 67. The switch in getDataBinder then checks that the root view carries the exact tag
 * expected for that layout and builds the matching BindingImpl. getLayoutId goes the other way,
 * from such a tag string back to an R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR field id into its name through InnerBrLookup. All three tables
 * are static, filled once in static initializers and only read afterwards; the two nested holder
 * classes are initialized by the JVM on first use of their field, not when this class loads.
 */
package com.pelronor.uimchat;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelronor.uimchat.databinding.ActivityAudioVideoPreBindingImpl;
import com.pelronor.uimchat.databinding.ActivityGroupBindingImpl;
import com.pelronor.uimchat.databinding.ActivityMainBindingImpl;
import com.pelronor.uimchat.databinding.ActivityMemberListBindingImpl;
import com.pelronor.uimchat.databinding.ActivityMergeMessageBindingImpl;
import com.pelronor.uimchat.databinding.ActivityMyLocationBindingImpl;
import com.pelronor.uimchat.databinding.ActivityRecentMessageBindingImpl;
import com.pelronor.uimchat.databinding.ActivityScanResultBindingImpl;
import com.pelronor.uimchat.databinding.ActivitySearchBindingImpl;
import com.pelronor.uimchat.databinding.ActivitySessionBindingImpl;
import com.pelronor.uimchat.databinding.ActivitySessionInfoBindingImpl;
import com.pelronor.uimchat.databinding.ActivityShowBigImageBindingImpl;
import com.pelronor.uimchat.databinding.ActivityShowFileDetailBindingImpl;
import com.pelronor.uimchat.databinding.ActivityShowVideoBindingImpl;
import com.pelronor.uimchat.databinding.ActivityTakePhotoBindingImpl;
import com.pelronor.uimchat.databinding.ActivityUpdateContentBindingImpl;
import com.pelronor.uimchat.databinding.FragmentContactsBindingImpl;
import com.pelronor.uimchat.databinding.FragmentContactsDetailsBindingImpl;
import com.pelronor.uimchat.databinding.FragmentContactsMainBindingImpl;
import com.pelronor.uimchat.databinding.FragmentContactsTreeBindingImpl;
import com.pelronor.uimchat.databinding.FragmentRecentMessageBindingImpl;
import com.pelronor.uimchat.databinding.IncludeFuncLayoutBindingImpl;
import com.pelronor.uimchat.databinding.IncludeToolbarBindingImpl;
import com.pelronor.uimchat.databinding.IncludeToolbarContactBindingImpl;
import com.pelronor.uimchat.databinding.ItemAudioReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemAudioSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemContactBindingImpl;
import com.pelronor.uimchat.databinding.ItemContactTreeBindingImpl;
import com.pelronor.uimchat.databinding.ItemContactUserBindingImpl;
import com.pelronor.uimchat.databinding.ItemFileReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemFileSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemGroupActionMsgTypeBindingImpl;
import com.pelronor.uimchat.databinding.ItemImageReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemImageSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemLayoutContactDepartBindingImpl;
import com.pelronor.uimchat.databinding.ItemLocationReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemLocationSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemMemberInfoBindingImpl;
import com.pelronor.uimchat.databinding.ItemMemberInfoEndBindingImpl;
import com.pelronor.uimchat.databinding.ItemMemberListInfoBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergeFileBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergeImageBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergeNoSupportMsgBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergeTextBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergeVideoBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergemsgReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemMergemsgSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemNoSupportMsgTypeBindingImpl;
import com.pelronor.uimchat.databinding.ItemNotificationBindingImpl;
import com.pelronor.uimchat.databinding.ItemRecentMessage2BindingImpl;
import com.pelronor.uimchat.databinding.ItemRecentMessageBindingImpl;
import com.pelronor.uimchat.databinding.ItemRedPacketReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemRedPacketSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemRtcReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemRtcSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemSearchInfoBindingImpl;
import com.pelronor.uimchat.databinding.ItemSessionBottomMenuLayoutBindingImpl;
import com.pelronor.uimchat.databinding.ItemSessionOogeLayoutBindingImpl;
import com.pelronor.uimchat.databinding.ItemStickerReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemStickerSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemTextReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemTextSendBindingImpl;
import com.pelronor.uimchat.databinding.ItemTitleBindingImpl;
import com.pelronor.uimchat.databinding.ItemVideoReceiveBindingImpl;
import com.pelronor.uimchat.databinding.ItemVideoSendBindingImpl;
import com.pelronor.uimchat.databinding.RecyclerSearchItemBindingImpl;
import com.pelronor.uimchat.databinding.ViewSearchBindingImpl;

import java.util.HashMap;

/**
 * Overrides both getDataBinder variants, getLayoutId and convertBrIdToString. It holds no instance
 * fields, so every instance gives the same answers, and those answers depend only on the static
 * tables declared here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dense keys for the switch in getDataBinder: the 67 LAYOUT_* constants take each value from 1
     * to 67 exactly once, in an order unrelated to their alphabetical declaration order. None is
     * 0, and that matters because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not one of these layouts". A new layout needs an unused value here plus entries in
     * INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup; reusing a value fails to
     * compile as a duplicate case label.
     */
    private static final int LAYOUT_ACTIVITYAUDIOVIDEOPRE = 20;

    /**
     * Key 32: getDataBinder reaches this case when it is given R.layout.activity_group, and the
     * case then requires the tag "layout/activity_group_0" on the view.
     */
    private static final int LAYOUT_ACTIVITYGROUP = 32;

    private static final int LAYOUT_ACTIVITYMAIN = 25;

    private static final int LAYOUT_ACTIVITYMEMBERLIST = 19;

    private static final int LAYOUT_ACTIVITYMERGEMESSAGE = 29;

    private static final int LAYOUT_ACTIVITYMYLOCATION = 14;

    private static final int LAYOUT_ACTIVITYRECENTMESSAGE = 37;

    private static final int LAYOUT_ACTIVITYSCANRESULT = 44;

    /**
     * Key 64 is used for activity_search, one of three search-related layouts with separate keys:
     * recycler_search_item is 2 and view_search is 66, so each gets its own tag check and binding
     * class.
     */
    private static final int LAYOUT_ACTIVITYSEARCH = 64;

    /**
     * Key 54: a call with R.layout.activity_session looks up 54, lands in case
     * LAYOUT_ACTIVITYSESSION and returns a new ActivitySessionBindingImpl only if the view's tag
     * is "layout/activity_session_0".
     */
    private static final int LAYOUT_ACTIVITYSESSION = 54;

    private static final int LAYOUT_ACTIVITYSESSIONINFO = 50;

    /**
     * Largest key, 67, equal to the number of layouts mapped; it is the last put into
     * INTERNAL_LAYOUT_ID_LOOKUP and the last case of the switch.
     */
    private static final int LAYOUT_ACTIVITYSHOWBIGIMAGE = 67;

    private static final int LAYOUT_ACTIVITYSHOWFILEDETAIL = 28;

    private static final int LAYOUT_ACTIVITYSHOWVIDEO = 5;

    private static final int LAYOUT_ACTIVITYTAKEPHOTO = 4;

    private static final int LAYOUT_ACTIVITYUPDATECONTENT = 47;

    private static final int LAYOUT_FRAGMENTCONTACTS = 26;

    private static final int LAYOUT_FRAGMENTCONTACTSDETAILS = 3;

    private static final int LAYOUT_FRAGMENTCONTACTSMAIN = 9;

    private static final int LAYOUT_FRAGMENTCONTACTSTREE = 49;

    private static final int LAYOUT_FRAGMENTRECENTMESSAGE = 6;

    private static final int LAYOUT_INCLUDEFUNCLAYOUT = 15;

    private static final int LAYOUT_INCLUDETOOLBAR = 36;

    private static final int LAYOUT_INCLUDETOOLBARCONTACT = 45;

    /**
     * Receive and send forms of a message kind are separate layouts with unrelated keys, here 53
     * for item_audio_receive against 8 for item_audio_send, so nothing can be derived from one key
     * to the other.
     */
    private static final int LAYOUT_ITEMAUDIORECEIVE = 53;

    private static final int LAYOUT_ITEMAUDIOSEND = 8;

    private static final int LAYOUT_ITEMCONTACT = 65;

    private static final int LAYOUT_ITEMCONTACTTREE = 58;

    private static final int LAYOUT_ITEMCONTACTUSER = 40;

    private static final int LAYOUT_ITEMFILERECEIVE = 55;

    private static final int LAYOUT_ITEMFILESEND = 21;

    private static final int LAYOUT_ITEMGROUPACTIONMSGTYPE = 31;

    private static final int LAYOUT_ITEMIMAGERECEIVE = 11;

    private static final int LAYOUT_ITEMIMAGESEND = 51;

    private static final int LAYOUT_ITEMLAYOUTCONTACTDEPART = 41;

    private static final int LAYOUT_ITEMLOCATIONRECEIVE = 59;

    private static final int LAYOUT_ITEMLOCATIONSEND = 17;

    private static final int LAYOUT_ITEMMEMBERINFO = 22;

    private static final int LAYOUT_ITEMMEMBERINFOEND = 48;

    private static final int LAYOUT_ITEMMEMBERLISTINFO = 27;

    private static final int LAYOUT_ITEMMERGEFILE = 10;

    private static final int LAYOUT_ITEMMERGEIMAGE = 33;

    private static final int LAYOUT_ITEMMERGEMSGRECEIVE = 34;

    private static final int LAYOUT_ITEMMERGEMSGSEND = 42;

    private static final int LAYOUT_ITEMMERGENOSUPPORTMSG = 62;

    private static final int LAYOUT_ITEMMERGETEXT = 60;

    private static final int LAYOUT_ITEMMERGEVIDEO = 61;

    private static final int LAYOUT_ITEMNOSUPPORTMSGTYPE = 63;

    private static final int LAYOUT_ITEMNOTIFICATION = 52;

    /**
     * item_recent_message (16) and item_recent_message_2 (24) are distinct layouts whose tags
     * differ only by the "_2" in the layout name, and each maps to its own binding class.
     */
    private static final int LAYOUT_ITEMRECENTMESSAGE = 16;

    private static final int LAYOUT_ITEMRECENTMESSAGE2 = 24;

    private static final int LAYOUT_ITEMREDPACKETRECEIVE = 57;

    private static final int LAYOUT_ITEMREDPACKETSEND = 12;

    private static final int LAYOUT_ITEMRTCRECEIVE = 56;

    private static final int LAYOUT_ITEMRTCSEND = 39;

    private static final int LAYOUT_ITEMSEARCHINFO = 30;

    private static final int LAYOUT_ITEMSESSIONBOTTOMMENULAYOUT = 18;

    /**
     * Smallest key, 1. It is also the first entry put into INTERNAL_LAYOUT_ID_LOOKUP and the first
     * case of the switch, and from here both run in key order up to 67.
     */
    private static final int LAYOUT_ITEMSESSIONOOGELAYOUT = 1;

    private static final int LAYOUT_ITEMSTICKERRECEIVE = 43;

    private static final int LAYOUT_ITEMSTICKERSEND = 38;

    private static final int LAYOUT_ITEMTEXTRECEIVE = 7;

    private static final int LAYOUT_ITEMTEXTSEND = 23;

    private static final int LAYOUT_ITEMTITLE = 46;

    private static final int LAYOUT_ITEMVIDEORECEIVE = 35;

    private static final int LAYOUT_ITEMVIDEOSEND = 13;

    /**
     * Key 2, the second entry in both the lookup table and the switch.
     */
    private static final int LAYOUT_RECYCLERSEARCHITEM = 2;

    /**
     * Key 66, one below the last; together with the other 66 constants it leaves no value between
     * 1 and 67 unused.
     */
    private static final int LAYOUT_VIEWSEARCH = 66;

    /**
     * Maps R.layout ids, which are large and scattered resource values, to the dense keys above.
     * It is created with room for its 67 entries, so the static block fills it without growing.
     * SparseIntArray keeps its keys sorted and finds them by binary search, about 7 comparisons
     * for 67 keys. Its default of 0 for an absent key is what getDataBinder tests against.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

    static {
        // Runs once during class initialization, before any getDataBinder call can read the table.
        // The puts go in key order 1 to 67 to mirror the switch, but that order has no effect on
        // lookups, because SparseIntArray sorts by the R.layout id, not by insertion.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_ooge_layout, LAYOUT_ITEMSESSIONOOGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_search_item, LAYOUT_RECYCLERSEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_details, LAYOUT_FRAGMENTCONTACTSDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_photo, LAYOUT_ACTIVITYTAKEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_video, LAYOUT_ACTIVITYSHOWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_message, LAYOUT_FRAGMENTRECENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_receive, LAYOUT_ITEMTEXTRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_send, LAYOUT_ITEMAUDIOSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_main, LAYOUT_FRAGMENTCONTACTSMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_file, LAYOUT_ITEMMERGEFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_receive, LAYOUT_ITEMIMAGERECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_packet_send, LAYOUT_ITEMREDPACKETSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_send, LAYOUT_ITEMVIDEOSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_location, LAYOUT_ACTIVITYMYLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_func_layout, LAYOUT_INCLUDEFUNCLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_message, LAYOUT_ITEMRECENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_send, LAYOUT_ITEMLOCATIONSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_bottom_menu_layout, LAYOUT_ITEMSESSIONBOTTOMMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_list, LAYOUT_ACTIVITYMEMBERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_video_pre, LAYOUT_ACTIVITYAUDIOVIDEOPRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_send, LAYOUT_ITEMFILESEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_info, LAYOUT_ITEMMEMBERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_send, LAYOUT_ITEMTEXTSEND);
        // Key 24 sits between item_text_send (23) and activity_main (25); the put order follows
        // the keys, not the layout names.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_message_2, LAYOUT_ITEMRECENTMESSAGE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_list_info, LAYOUT_ITEMMEMBERLISTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_file_detail, LAYOUT_ACTIVITYSHOWFILEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_message, LAYOUT_ACTIVITYMERGEMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_info, LAYOUT_ITEMSEARCHINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_action_msg_type, LAYOUT_ITEMGROUPACTIONMSGTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_image, LAYOUT_ITEMMERGEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mergemsg_receive, LAYOUT_ITEMMERGEMSGRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_receive, LAYOUT_ITEMVIDEORECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_message, LAYOUT_ACTIVITYRECENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_send, LAYOUT_ITEMSTICKERSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rtc_send, LAYOUT_ITEMRTCSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_user, LAYOUT_ITEMCONTACTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_contact_depart, LAYOUT_ITEMLAYOUTCONTACTDEPART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mergemsg_send, LAYOUT_ITEMMERGEMSGSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_receive, LAYOUT_ITEMSTICKERRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_result, LAYOUT_ACTIVITYSCANRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_contact, LAYOUT_INCLUDETOOLBARCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_content, LAYOUT_ACTIVITYUPDATECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_info_end, LAYOUT_ITEMMEMBERINFOEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts_tree, LAYOUT_FRAGMENTCONTACTSTREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session_info, LAYOUT_ACTIVITYSESSIONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_send, LAYOUT_ITEMIMAGESEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_receive, LAYOUT_ITEMAUDIORECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session, LAYOUT_ACTIVITYSESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_receive, LAYOUT_ITEMFILERECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rtc_receive, LAYOUT_ITEMRTCRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_packet_receive, LAYOUT_ITEMREDPACKETRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_tree, LAYOUT_ITEMCONTACTTREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_receive, LAYOUT_ITEMLOCATIONRECEIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_text, LAYOUT_ITEMMERGETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_video, LAYOUT_ITEMMERGEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merge_no_support_msg, LAYOUT_ITEMMERGENOSUPPORTMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_support_msg_type, LAYOUT_ITEMNOSUPPORTMSGTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
        // The final put, key 67. After it the table holds 67 pairs, which is no more than the
        // capacity given to its constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_big_image, LAYOUT_ACTIVITYSHOWBIGIMAGE);
    }

    /**
     * Builds the binding for a layout with a single root view, and the call must pass three gates.
     * First, the layout id must be in INTERNAL_LAYOUT_ID_LOOKUP, otherwise the method returns null
     * without looking at the view. Second, the view's tag must be non-null, otherwise it throws
     * RuntimeException. Third, the tag must equal the string expected for that layout, otherwise
     * it throws IllegalArgumentException. Worked example: R.layout.item_text_send looks up to 23,
     * case LAYOUT_ITEMTEXTSEND runs, and a view tagged "layout/item_text_send_0" yields a new
     * ItemTextSendBindingImpl built from the same component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 means the id is not one of the 67 mapped layouts; any other result is a key from 1 to
        // 67 set by the static table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive keys enter the tag checks. An unknown id falls straight through to the
        // null return without reading the tag, so an untagged view is rejected only for a layout
        // this class knows.
        if(localizedLayoutId > 0) {
            // The tag is read once, after the layout is known, and every case compares against
            // this same value.
            final Object tag = view.getTag();
            // A missing tag is reported here, before the switch, so the cases never see null.
            // Because each case puts the literal first in its equals call, a null tag there would
            // just fail the match and reach the IllegalArgumentException, with "null" in its
            // message.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has one shape: compare the tag with the literal "layout/<name>_0" for its
            // own layout, construct the matching BindingImpl on a match, otherwise throw. No case
            // breaks or falls through, because each one either returns or throws. Keys come only
            // from INTERNAL_LAYOUT_ID_LOOKUP, so only 1 to 67 arrive here, and each of them has a
            // case.
            switch(localizedLayoutId) {
                case  LAYOUT_ITEMSESSIONOOGELAYOUT: {
                    // String.equals with the literal first means the match fails for a tag that is
                    // not a String, or for a String that differs in any character or in case. For
                    // example, a view tagged "layout/item_session_ooge_layout_1" gets an
                    // IllegalArgumentException here, not a binding.
                    if ("layout/item_session_ooge_layout_0".equals(tag)) {
                        return new ItemSessionOogeLayoutBindingImpl(component, view);
                    }
                    // String concatenation renders the received tag with String.valueOf, so a tag
                    // of another type still appears in the message as its own text.
                    throw new IllegalArgumentException("The tag for item_session_ooge_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_RECYCLERSEARCHITEM: {
                    // The tag must name this layout exactly; a view inflated from view_search or
                    // activity_search would carry a different tag and be rejected here even though
                    // those layouts are also about search.
                    if ("layout/recycler_search_item_0".equals(tag)) {
                        return new RecyclerSearchItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_search_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTSDETAILS: {
                    if ("layout/fragment_contacts_details_0".equals(tag)) {
                        return new FragmentContactsDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTAKEPHOTO: {
                    if ("layout/activity_take_photo_0".equals(tag)) {
                        return new ActivityTakePhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_take_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHOWVIDEO: {
                    if ("layout/activity_show_video_0".equals(tag)) {
                        return new ActivityShowVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_video is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECENTMESSAGE: {
                    if ("layout/fragment_recent_message_0".equals(tag)) {
                        return new FragmentRecentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recent_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTEXTRECEIVE: {
                    if ("layout/item_text_receive_0".equals(tag)) {
                        // A view inflated from item_text_send carries the tag
                        // "layout/item_text_send_0". Passing it here with
                        // R.layout.item_text_receive therefore throws instead of binding it with
                        // the receive class.
                        return new ItemTextReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_text_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAUDIOSEND: {
                    if ("layout/item_audio_send_0".equals(tag)) {
                        return new ItemAudioSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio_send is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTSMAIN: {
                    if ("layout/fragment_contacts_main_0".equals(tag)) {
                        return new FragmentContactsMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEFILE: {
                    if ("layout/item_merge_file_0".equals(tag)) {
                        return new ItemMergeFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_file is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGERECEIVE: {
                    if ("layout/item_image_receive_0".equals(tag)) {
                        return new ItemImageReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREDPACKETSEND: {
                    if ("layout/item_red_packet_send_0".equals(tag)) {
                        return new ItemRedPacketSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_red_packet_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIDEOSEND: {
                    if ("layout/item_video_send_0".equals(tag)) {
                        // Each successful case calls new, so every call returns a fresh binding
                        // object. This class keeps no cache, so two calls for the same view
                        // produce two separate bindings over it.
                        return new ItemVideoSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_video_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYLOCATION: {
                    if ("layout/activity_my_location_0".equals(tag)) {
                        return new ActivityMyLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_location is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEFUNCLAYOUT: {
                    if ("layout/include_func_layout_0".equals(tag)) {
                        return new IncludeFuncLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_func_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECENTMESSAGE: {
                    if ("layout/item_recent_message_0".equals(tag)) {
                        return new ItemRecentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOCATIONSEND: {
                    if ("layout/item_location_send_0".equals(tag)) {
                        return new ItemLocationSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_location_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSESSIONBOTTOMMENULAYOUT: {
                    if ("layout/item_session_bottom_menu_layout_0".equals(tag)) {
                        return new ItemSessionBottomMenuLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_session_bottom_menu_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMEMBERLIST: {
                    if ("layout/activity_member_list_0".equals(tag)) {
                        return new ActivityMemberListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_member_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAUDIOVIDEOPRE: {
                    if ("layout/activity_audio_video_pre_0".equals(tag)) {
                        return new ActivityAudioVideoPreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_audio_video_pre is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILESEND: {
                    if ("layout/item_file_send_0".equals(tag)) {
                        return new ItemFileSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_file_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEMBERINFO: {
                    if ("layout/item_member_info_0".equals(tag)) {
                        return new ItemMemberInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_member_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTEXTSEND: {
                    if ("layout/item_text_send_0".equals(tag)) {
                        return new ItemTextSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_text_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECENTMESSAGE2: {
                    // Expects "layout/item_recent_message_2_0". That differs from the tag checked
                    // for item_recent_message, so each view matches only its own binding class.
                    if ("layout/item_recent_message_2_0".equals(tag)) {
                        return new ItemRecentMessage2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_message_2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTS: {
                    if ("layout/fragment_contacts_0".equals(tag)) {
                        return new FragmentContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEMBERLISTINFO: {
                    if ("layout/item_member_list_info_0".equals(tag)) {
                        return new ItemMemberListInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_member_list_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHOWFILEDETAIL: {
                    if ("layout/activity_show_file_detail_0".equals(tag)) {
                        return new ActivityShowFileDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_file_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMERGEMESSAGE: {
                    if ("layout/activity_merge_message_0".equals(tag)) {
                        return new ActivityMergeMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_merge_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHINFO: {
                    if ("layout/item_search_info_0".equals(tag)) {
                        return new ItemSearchInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGROUPACTIONMSGTYPE: {
                    if ("layout/item_group_action_msg_type_0".equals(tag)) {
                        return new ItemGroupActionMsgTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_group_action_msg_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGROUP: {
                    if ("layout/activity_group_0".equals(tag)) {
                        return new ActivityGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEIMAGE: {
                    if ("layout/item_merge_image_0".equals(tag)) {
                        return new ItemMergeImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEMSGRECEIVE: {
                    // item_mergemsg_receive (34) and item_mergemsg_send (42) are separate from the
                    // item_merge_* layouts (10, 33, 60, 61, 62). Their tags share the prefix
                    // "layout/item_merge", but equals compares whole strings, so a prefix is never
                    // enough to match.
                    if ("layout/item_mergemsg_receive_0".equals(tag)) {
                        return new ItemMergemsgReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mergemsg_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIDEORECEIVE: {
                    if ("layout/item_video_receive_0".equals(tag)) {
                        return new ItemVideoReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_video_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETOOLBAR: {
                    // include_toolbar (36) and include_toolbar_contact (45) have tags where one is
                    // not simply a shortened form of the other's full string. Each is compared in
                    // full, so a view from one layout cannot be bound as the other.
                    if ("layout/include_toolbar_0".equals(tag)) {
                        return new IncludeToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECENTMESSAGE: {
                    if ("layout/activity_recent_message_0".equals(tag)) {
                        return new ActivityRecentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recent_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTICKERSEND: {
                    if ("layout/item_sticker_send_0".equals(tag)) {
                        return new ItemStickerSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRTCSEND: {
                    if ("layout/item_rtc_send_0".equals(tag)) {
                        return new ItemRtcSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rtc_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONTACTUSER: {
                    if ("layout/item_contact_user_0".equals(tag)) {
                        return new ItemContactUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_user is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLAYOUTCONTACTDEPART: {
                    if ("layout/item_layout_contact_depart_0".equals(tag)) {
                        return new ItemLayoutContactDepartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout_contact_depart is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEMSGSEND: {
                    if ("layout/item_mergemsg_send_0".equals(tag)) {
                        return new ItemMergemsgSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mergemsg_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTICKERRECEIVE: {
                    if ("layout/item_sticker_receive_0".equals(tag)) {
                        return new ItemStickerReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANRESULT: {
                    if ("layout/activity_scan_result_0".equals(tag)) {
                        return new ActivityScanResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETOOLBARCONTACT: {
                    if ("layout/include_toolbar_contact_0".equals(tag)) {
                        return new IncludeToolbarContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar_contact is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTITLE: {
                    if ("layout/item_title_0".equals(tag)) {
                        return new ItemTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPDATECONTENT: {
                    if ("layout/activity_update_content_0".equals(tag)) {
                        return new ActivityUpdateContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMEMBERINFOEND: {
                    if ("layout/item_member_info_end_0".equals(tag)) {
                        return new ItemMemberInfoEndBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_member_info_end is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTSTREE: {
                    if ("layout/fragment_contacts_tree_0".equals(tag)) {
                        // The binding receives the same component that was passed in, so whatever
                        // DataBindingComponent the caller supplies reaches the binding unchanged
                        // through this constructor call.
                        return new FragmentContactsTreeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts_tree is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSESSIONINFO: {
                    if ("layout/activity_session_info_0".equals(tag)) {
                        return new ActivitySessionInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_session_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGESEND: {
                    if ("layout/item_image_send_0".equals(tag)) {
                        return new ItemImageSendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image_send is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOTIFICATION: {
                    if ("layout/item_notification_0".equals(tag)) {
                        return new ItemNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAUDIORECEIVE: {
                    if ("layout/item_audio_receive_0".equals(tag)) {
                        return new ItemAudioReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSESSION: {
                    if ("layout/activity_session_0".equals(tag)) {
                        return new ActivitySessionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_session is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILERECEIVE: {
                    if ("layout/item_file_receive_0".equals(tag)) {
                        return new ItemFileReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_file_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRTCRECEIVE: {
                    if ("layout/item_rtc_receive_0".equals(tag)) {
                        return new ItemRtcReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rtc_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREDPACKETRECEIVE: {
                    if ("layout/item_red_packet_receive_0".equals(tag)) {
                        return new ItemRedPacketReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_red_packet_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONTACTTREE: {
                    if ("layout/item_contact_tree_0".equals(tag)) {
                        return new ItemContactTreeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_tree is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOCATIONRECEIVE: {
                    if ("layout/item_location_receive_0".equals(tag)) {
                        return new ItemLocationReceiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_location_receive is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGETEXT: {
                    if ("layout/item_merge_text_0".equals(tag)) {
                        return new ItemMergeTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEVIDEO: {
                    if ("layout/item_merge_video_0".equals(tag)) {
                        return new ItemMergeVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGENOSUPPORTMSG: {
                    if ("layout/item_merge_no_support_msg_0".equals(tag)) {
                        return new ItemMergeNoSupportMsgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_no_support_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOSUPPORTMSGTYPE: {
                    if ("layout/item_no_support_msg_type_0".equals(tag)) {
                        return new ItemNoSupportMsgTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_no_support_msg_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    // Key 64 reaches this case only through R.layout.activity_search; view_search
                    // (66) and recycler_search_item (2) have their own cases and tag strings.
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCONTACT: {
                    if ("layout/item_contact_0".equals(tag)) {
                        return new ItemContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSEARCH: {
                    if ("layout/view_search_0".equals(tag)) {
                        return new ViewSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHOWBIGIMAGE: {
                    // The last case, key 67. After it, no key from the table is left without a
                    // case, so for a known layout the switch always returns or throws before the
                    // null below.
                    if ("layout/activity_show_big_image_0".equals(tag)) {
                        return new ActivityShowBigImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_big_image is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id was absent from INTERNAL_LAYOUT_ID_LOOKUP, since all 67
        // known keys return or throw inside the switch.
        return null;
    }

    /**
     * Variant for a layout whose inflation yields several root views. A null or empty array
     * returns null at once. For a known layout id it checks only that the first view has a tag,
     * throwing RuntimeException if not, and then returns null exactly as for an unknown id. No
     * layout here has a case that builds a binding from several views, so the only outcomes are
     * null or that exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Both checks come before views[0] is read, so an empty array cannot raise an index error
        // at that read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the rest of the array is not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder. Given "layout/item_title_0" it returns
     * R.layout.item_title through InnerLayoutIdLookup, and that id in turn maps to key 46 in
     * getDataBinder. It returns 0 for a null tag and for any tag not in the table, so 0 is the
     * only "not found" answer.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key and find nothing; this check returns the same 0 without
        // touching the map, so a null call does not initialize InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null test; unboxing the null returned for a
        // missing entry would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered for a BR field id; for example, BR.fileName gives "fileName". An
     * id never put into InnerBrLookup returns null, because SparseArray.get yields null for an
     * absent key, and no fallback string is produced.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class for the BR table. Java initializes it on the first read of sKeys, which happens
     * in convertBrIdToString, so the 102 puts below run only once a name is first asked for.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 102 equals the number of puts in the static block. Keys are BR ids and
         * values are the matching field names.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(102);

        static {
            // Each entry pairs a BR constant with the text of its own identifier. Nothing here
            // checks that the two agree, so a string that drifted from its constant would be
            // returned as it stands.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.deptName, "deptName");
            sKeys.put(BR.fileName, "fileName");
            sKeys.put(BR.uncheckedClick, "uncheckedClick");
            sKeys.put(BR.lastMsgData, "lastMsgData");
            sKeys.put(BR.currentMsgId, "currentMsgId");
            sKeys.put(BR.showSortContact, "showSortContact");
            sKeys.put(BR.tel, "tel");
            sKeys.put(BR.stick, "stick");
            sKeys.put(BR.text, "text");
            sKeys.put(BR.isShowAddAll, "isShowAddAll");
            sKeys.put(BR.announcement, "announcement");
            sKeys.put(BR.ext, "ext");
            sKeys.put(BR.updatedTime, "updatedTime");
            sKeys.put(BR.deptId, "deptId");
            sKeys.put(BR.checkCommand, "checkCommand");
            sKeys.put(BR.sortClick, "sortClick");
            sKeys.put(BR.exit, "exit");
            sKeys.put(BR.groupName, "groupName");
            sKeys.put(BR.childUserIds, "childUserIds");
            sKeys.put(BR.phone, "phone");
            sKeys.put(BR.groupViewModel, "groupViewModel");
            sKeys.put(BR.oogeConfig, "oogeConfig");
            sKeys.put(BR.status, "status");
            sKeys.put(BR.object, "object");
            sKeys.put(BR.showBack, "showBack");
            sKeys.put(BR.msgId, "msgId");
            sKeys.put(BR.shieldStatus, "shieldStatus");
            sKeys.put(BR.preMsgId, "preMsgId");
            sKeys.put(BR.uid, "uid");
            sKeys.put(BR.showAdd, "showAdd");
            sKeys.put(BR.memberList, "memberList");
            sKeys.put(BR.latestAtMsgId, "latestAtMsgId");
            sKeys.put(BR.attachFileLocalPath, "attachFileLocalPath");
            // ShowSortContact and the earlier showSortContact differ only in the case of the first
            // letter and are separate BR constants. If BR ever gave them the same id, this put
            // would replace the earlier string, since SparseArray.put overwrites an existing key.
            sKeys.put(BR.ShowSortContact, "ShowSortContact");
            sKeys.put(BR.optUid, "optUid");
            sKeys.put(BR.unreadCnt, "unreadCnt");
            sKeys.put(BR.sessionType, "sessionType");
            sKeys.put(BR.email, "email");
            sKeys.put(BR.iView, "iView");
            sKeys.put(BR.showVM, "showVM");
            sKeys.put(BR.secretKey, "secretKey");
            sKeys.put(BR.sex, "sex");
            sKeys.put(BR.isAddAll, "isAddAll");
            sKeys.put(BR.avatar, "avatar");
            sKeys.put(BR.fileMd5, "fileMd5");
            sKeys.put(BR.sessionId, "sessionId");
            sKeys.put(BR.menu, "menu");
            sKeys.put(BR.userId, "userId");
            sKeys.put(BR.createTime, "createTime");
            sKeys.put(BR.operation, "operation");
            sKeys.put(BR.parentDeptId, "parentDeptId");
            sKeys.put(BR.parentOogeId, "parentOogeId");
            sKeys.put(BR.oogeName, "oogeName");
            sKeys.put(BR.sortTime, "sortTime");
            sKeys.put(BR.groupId, "groupId");
            sKeys.put(BR.sign, "sign");
            sKeys.put(BR.badgeNumber, "badgeNumber");
            sKeys.put(BR.view, "view");
            sKeys.put(BR.childDepartIds, "childDepartIds");
            sKeys.put(BR.level, "level");
            sKeys.put(BR.nickName, "nickName");
            sKeys.put(BR.checkedClick, "checkedClick");
            sKeys.put(BR.sort, "sort");
            sKeys.put(BR.contactViewModel, "contactViewModel");
            sKeys.put(BR.showReSend, "showReSend");
            sKeys.put(BR.showHeadLoad, "showHeadLoad");
            sKeys.put(BR.attachFileTransferType, "attachFileTransferType");
            sKeys.put(BR.showSubTitle, "showSubTitle");
            sKeys.put(BR.itemVM, "itemVM");
            sKeys.put(BR.fileSize, "fileSize");
            sKeys.put(BR.itemModel, "itemModel");
            sKeys.put(BR.showTitle, "showTitle");
            sKeys.put(BR.vm, "vm");
            sKeys.put(BR.backCommand, "backCommand");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.ownerUid, "ownerUid");
            sKeys.put(BR.fileId, "fileId");
            sKeys.put(BR.session, "session");
            sKeys.put(BR.description, "description");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.unReadStatus, "unReadStatus");
            sKeys.put(BR.content, "content");
            sKeys.put(BR.oogeId, "oogeId");
            // Same situation as ShowSortContact: ContactViewModel and contactViewModel are
            // distinct constants, and each id returns its own spelling as long as the ids differ.
            sKeys.put(BR.ContactViewModel, "ContactViewModel");
            sKeys.put(BR.showSearch, "showSearch");
            sKeys.put(BR.msgData, "msgData");
            sKeys.put(BR.transmitMsg, "transmitMsg");
            sKeys.put(BR.closeClick, "closeClick");
            sKeys.put(BR.showReSendAddAll, "showReSendAddAll");
            sKeys.put(BR.process, "process");
            sKeys.put(BR.attachFileTransferStatus, "attachFileTransferStatus");
            sKeys.put(BR.filePath, "filePath");
            sKeys.put(BR.message, "message");
            sKeys.put(BR.sessionHasDel, "sessionHasDel");
            sKeys.put(BR.totalSize, "totalSize");
            sKeys.put(BR.obj, "obj");
            sKeys.put(BR.showSessionMsg, "showSessionMsg");
            sKeys.put(BR.time, "time");
            sKeys.put(BR.isShowFolderContact, "isShowFolderContact");
            sKeys.put(BR.user, "user");
            // The last of the 102 entries. Put order does not affect lookups, because SparseArray
            // keeps keys sorted and searches them by binary search.
            sKeys.put(BR.age, "age");
        }
    }

    /**
     * Holder for the tag-to-layout table, which only getLayoutId reads. Like InnerBrLookup, it is
     * initialized on first use. Its keys are the same 67 tag strings the switch compares against,
     * and its values are the same R.layout ids INTERNAL_LAYOUT_ID_LOOKUP maps. All three tables
     * must therefore list the same layouts: a layout added to only one of them would be found by
     * one lookup and missed by another.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The capacity hint equals the 67 entries put below; keys are the full tag strings and
         * values are boxed R.layout ids.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

        static {
            // Each key is "layout/", then the layout name, then "_0", which is the same literal
            // the switch case for that layout compares against; this key is the one the
            // LAYOUT_ACTIVITYSHOWBIGIMAGE case requires. The entries are in no particular order,
            // which does not matter in a HashMap.
            sKeys.put("layout/activity_show_big_image_0", R.layout.activity_show_big_image);
            sKeys.put("layout/item_audio_receive_0", R.layout.item_audio_receive);
            sKeys.put("layout/activity_scan_result_0", R.layout.activity_scan_result);
            sKeys.put("layout/recycler_search_item_0", R.layout.recycler_search_item);
            sKeys.put("layout/activity_recent_message_0", R.layout.activity_recent_message);
            sKeys.put("layout/item_location_send_0", R.layout.item_location_send);
            sKeys.put("layout/item_search_info_0", R.layout.item_search_info);
            sKeys.put("layout/fragment_contacts_details_0", R.layout.fragment_contacts_details);
            sKeys.put("layout/item_merge_no_support_msg_0", R.layout.item_merge_no_support_msg);
            sKeys.put("layout/item_image_receive_0", R.layout.item_image_receive);
            sKeys.put("layout/fragment_recent_message_0", R.layout.fragment_recent_message);
            sKeys.put("layout/item_notification_0", R.layout.item_notification);
            sKeys.put("layout/item_merge_video_0", R.layout.item_merge_video);
            sKeys.put("layout/item_audio_send_0", R.layout.item_audio_send);
            sKeys.put("layout/item_red_packet_receive_0", R.layout.item_red_packet_receive);
            sKeys.put("layout/item_recent_message_2_0", R.layout.item_recent_message_2);
            sKeys.put("layout/item_title_0", R.layout.item_title);
            sKeys.put("layout/activity_take_photo_0", R.layout.activity_take_photo);
            sKeys.put("layout/item_file_send_0", R.layout.item_file_send);
            sKeys.put("layout/activity_member_list_0", R.layout.activity_member_list);
            sKeys.put("layout/item_group_action_msg_type_0", R.layout.item_group_action_msg_type);
            sKeys.put("layout/activity_session_info_0", R.layout.activity_session_info);
            // Round trip for key 1: getLayoutId("layout/item_session_ooge_layout_0") returns this
            // R.layout id, INTERNAL_LAYOUT_ID_LOOKUP maps it back to 1, and the first switch case
            // accepts the same tag.
            sKeys.put("layout/item_session_ooge_layout_0", R.layout.item_session_ooge_layout);
            sKeys.put("layout/item_contact_0", R.layout.item_contact);
            sKeys.put("layout/item_merge_file_0", R.layout.item_merge_file);
            sKeys.put("layout/activity_show_file_detail_0", R.layout.activity_show_file_detail);
            sKeys.put("layout/item_text_receive_0", R.layout.item_text_receive);
            sKeys.put("layout/item_mergemsg_send_0", R.layout.item_mergemsg_send);
            sKeys.put("layout/item_session_bottom_menu_layout_0", R.layout.item_session_bottom_menu_layout);
            sKeys.put("layout/item_mergemsg_receive_0", R.layout.item_mergemsg_receive);
            sKeys.put("layout/item_merge_text_0", R.layout.item_merge_text);
            sKeys.put("layout/activity_group_0", R.layout.activity_group);
            sKeys.put("layout/include_toolbar_contact_0", R.layout.include_toolbar_contact);
            sKeys.put("layout/activity_my_location_0", R.layout.activity_my_location);
            sKeys.put("layout/activity_update_content_0", R.layout.activity_update_content);
            sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
            sKeys.put("layout/item_member_info_0", R.layout.item_member_info);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/item_video_send_0", R.layout.item_video_send);
            sKeys.put("layout/item_merge_image_0", R.layout.item_merge_image);
            sKeys.put("layout/item_no_support_msg_type_0", R.layout.item_no_support_msg_type);
            sKeys.put("layout/item_sticker_send_0", R.layout.item_sticker_send);
            sKeys.put("layout/fragment_contacts_main_0", R.layout.fragment_contacts_main);
            sKeys.put("layout/item_sticker_receive_0", R.layout.item_sticker_receive);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/item_member_list_info_0", R.layout.item_member_list_info);
            sKeys.put("layout/activity_audio_video_pre_0", R.layout.activity_audio_video_pre);
            sKeys.put("layout/include_func_layout_0", R.layout.include_func_layout);
            sKeys.put("layout/fragment_contacts_tree_0", R.layout.fragment_contacts_tree);
            sKeys.put("layout/item_text_send_0", R.layout.item_text_send);
            sKeys.put("layout/item_file_receive_0", R.layout.item_file_receive);
            sKeys.put("layout/item_layout_contact_depart_0", R.layout.item_layout_contact_depart);
            sKeys.put("layout/item_image_send_0", R.layout.item_image_send);
            sKeys.put("layout/item_video_receive_0", R.layout.item_video_receive);
            sKeys.put("layout/activity_show_video_0", R.layout.activity_show_video);
            sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
            sKeys.put("layout/item_member_info_end_0", R.layout.item_member_info_end);
            sKeys.put("layout/item_recent_message_0", R.layout.item_recent_message);
            sKeys.put("layout/item_red_packet_send_0", R.layout.item_red_packet_send);
            sKeys.put("layout/item_rtc_send_0", R.layout.item_rtc_send);
            sKeys.put("layout/activity_merge_message_0", R.layout.activity_merge_message);
            sKeys.put("layout/item_location_receive_0", R.layout.item_location_receive);
            sKeys.put("layout/view_search_0", R.layout.view_search);
            sKeys.put("layout/item_contact_tree_0", R.layout.item_contact_tree);
            sKeys.put("layout/item_contact_user_0", R.layout.item_contact_user);
            sKeys.put("layout/activity_session_0", R.layout.activity_session);
            // The last of the 67 tag entries. Each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly
            // one tag here, so for any tag the switch accepts, getLayoutId returns that layout's
            // R.layout id.
            sKeys.put("layout/item_rtc_receive_0", R.layout.item_rtc_receive);
        }
    }
}
