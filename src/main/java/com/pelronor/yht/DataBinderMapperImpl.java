/*
 * Lets Android data binding resolve layouts and property names for this package. The two
 * getDataBinder overloads and getLayoutId consult an empty layout table, so they return null or 0.
 * convertBrIdToString reads a static id-to-name table that mirrors the constants in BR. That table
 * lives in a nested holder class, so its entries are filled in only when a name is first
 * requested.
 */
package com.pelronor.yht;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and nothing in this class stores an entry. So
    // for any layoutId the check below is false and the method falls through to null; the tag
    // check would apply only to ids with a positive local id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below: a null or empty array returns null before the lookup rather than
    // failing with an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw; any tag, null or not,
    // yields 0.
    if (tag == null) {
      return 0;
    }
    tag.hashCode();
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. So ids 0 to 101 give their BR name (16
    // gives "contactViewModel"), and anything else, such as 102 or -1, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Created empty with initial capacity 0. Both getDataBinder overloads act only on values above
   * 0, so a 0 from this table is read as no such layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * Under Java class-initialization rules, the static block runs on first access to sKeys, so the
   * table is built the first time convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(102);

    static {
      // One put per id 0 through 101, in no particular order. SparseArray keeps its keys sorted
      // itself, so the order of these lines does not affect lookups, but each number must match
      // the same name in BR.
      sKeys.put(0, "_all");
      sKeys.put(21, "deptName");
      sKeys.put(28, "fileName");
      sKeys.put(94, "uncheckedClick");
      sKeys.put(40, "lastMsgData");
      sKeys.put(19, "currentMsgId");
      sKeys.put(76, "showSortContact");
      sKeys.put(86, "tel");
      sKeys.put(85, "stick");
      sKeys.put(87, "text");
      sKeys.put(36, "isShowAddAll");
      sKeys.put(4, "announcement");
      sKeys.put(25, "ext");
      sKeys.put(96, "updatedTime");
      sKeys.put(20, "deptId");
      sKeys.put(11, "checkCommand");
      sKeys.put(82, "sortClick");
      sKeys.put(24, "exit");
      sKeys.put(32, "groupName");
      sKeys.put(14, "childUserIds");
      sKeys.put(59, "phone");
      sKeys.put(33, "groupViewModel");
      sKeys.put(51, "oogeConfig");
      sKeys.put(84, "status");
      sKeys.put(50, "object");
      sKeys.put(70, "showBack");
      sKeys.put(47, "msgId");
      sKeys.put(68, "shieldStatus");
      sKeys.put(60, "preMsgId");
      sKeys.put(92, "uid");
      sKeys.put(69, "showAdd");
      sKeys.put(43, "memberList");
      sKeys.put(41, "latestAtMsgId");
      sKeys.put(5, "attachFileLocalPath");
      sKeys.put(2, "ShowSortContact");
      sKeys.put(55, "optUid");
      sKeys.put(95, "unreadCnt");
      sKeys.put(66, "sessionType");
      sKeys.put(23, "email");
      sKeys.put(34, "iView");
      sKeys.put(79, "showVM");
      sKeys.put(62, "secretKey");
      sKeys.put(67, "sex");
      sKeys.put(35, "isAddAll");
      sKeys.put(8, "avatar");
      sKeys.put(27, "fileMd5");
      sKeys.put(65, "sessionId");
      sKeys.put(44, "menu");
      sKeys.put(98, "userId");
      sKeys.put(18, "createTime");
      sKeys.put(54, "operation");
      sKeys.put(57, "parentDeptId");
      sKeys.put(58, "parentOogeId");
      sKeys.put(53, "oogeName");
      sKeys.put(83, "sortTime");
      sKeys.put(31, "groupId");
      sKeys.put(80, "sign");
      sKeys.put(10, "badgeNumber");
      sKeys.put(99, "view");
      sKeys.put(13, "childDepartIds");
      sKeys.put(42, "level");
      sKeys.put(48, "nickName");
      sKeys.put(12, "checkedClick");
      sKeys.put(81, "sort");
      sKeys.put(16, "contactViewModel");
      sKeys.put(72, "showReSend");
      sKeys.put(71, "showHeadLoad");
      sKeys.put(7, "attachFileTransferType");
      sKeys.put(77, "showSubTitle");
      sKeys.put(39, "itemVM");
      sKeys.put(30, "fileSize");
      sKeys.put(38, "itemModel");
      sKeys.put(78, "showTitle");
      sKeys.put(101, "vm");
      sKeys.put(9, "backCommand");
      sKeys.put(100, "viewModel");
      sKeys.put(56, "ownerUid");
      sKeys.put(26, "fileId");
      sKeys.put(63, "session");
      sKeys.put(22, "description");
      sKeys.put(89, "title");
      sKeys.put(93, "unReadStatus");
      sKeys.put(17, "content");
      sKeys.put(52, "oogeId");
      sKeys.put(1, "ContactViewModel");
      sKeys.put(74, "showSearch");
      sKeys.put(46, "msgData");
      sKeys.put(91, "transmitMsg");
      sKeys.put(15, "closeClick");
      sKeys.put(73, "showReSendAddAll");
      sKeys.put(61, "process");
      sKeys.put(6, "attachFileTransferStatus");
      sKeys.put(29, "filePath");
      sKeys.put(45, "message");
      sKeys.put(64, "sessionHasDel");
      sKeys.put(90, "totalSize");
      sKeys.put(49, "obj");
      sKeys.put(75, "showSessionMsg");
      sKeys.put(88, "time");
      sKeys.put(37, "isShowFolderContact");
      sKeys.put(97, "user");
      sKeys.put(3, "age");
    }
  }
}
