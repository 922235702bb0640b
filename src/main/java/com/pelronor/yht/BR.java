/*
 * Gives each bindable property name a fixed int id, running without gaps from 0 to 101, for 102
 * ids in all. DataBinderMapperImpl keeps a table that maps each number back to the same name.
 * Renumbering, renaming or adding a constant here must be matched there, or convertBrIdToString
 * returns the wrong name or null.
 */
package com.pelronor.yht;

public class BR {
  /**
   * In Android data binding, id 0 stands for all properties of an observable at once, so notifying
   * with it refreshes every binding rather than one named property.
   */
  public static final int _all = 0;

  /**
   * Differs from contactViewModel (16) only in the case of its first letter; the two are separate
   * ids and are not interchangeable.
   */
  public static final int ContactViewModel = 1;

  /**
   * Likewise separate from showSortContact (76), which differs only in case.
   */
  public static final int ShowSortContact = 2;

  /**
   * After _all and the two capitalized names, ids follow a case-sensitive alphabetical order of
   * the names, with uppercase sorting before lowercase. For example, unReadStatus gets 93 and
   * uncheckedClick gets 94, because 'R' sorts before 'c'.
   */
  public static final int age = 3;

  public static final int announcement = 4;

  public static final int attachFileLocalPath = 5;

  public static final int attachFileTransferStatus = 6;

  public static final int attachFileTransferType = 7;

  public static final int avatar = 8;

  public static final int backCommand = 9;

  public static final int badgeNumber = 10;

  public static final int checkCommand = 11;

  public static final int checkedClick = 12;

  public static final int childDepartIds = 13;

  public static final int childUserIds = 14;

  public static final int closeClick = 15;

  public static final int contactViewModel = 16;

  public static final int content = 17;

  public static final int createTime = 18;

  public static final int currentMsgId = 19;

  public static final int deptId = 20;

  public static final int deptName = 21;

  public static final int description = 22;

  public static final int email = 23;

  public static final int exit = 24;

  public static final int ext = 25;

  public static final int fileId = 26;

  public static final int fileMd5 = 27;

  public static final int fileName = 28;

  public static final int filePath = 29;

  public static final int fileSize = 30;

  public static final int groupId = 31;

  public static final int groupName = 32;

  public static final int groupViewModel = 33;

  public static final int iView = 34;

  public static final int isAddAll = 35;

  public static final int isShowAddAll = 36;

  public static final int isShowFolderContact = 37;

  public static final int itemModel = 38;

  public static final int itemVM = 39;

  public static final int lastMsgData = 40;

  public static final int latestAtMsgId = 41;

  public static final int level = 42;

  public static final int memberList = 43;

  public static final int menu = 44;

  public static final int message = 45;

  public static final int msgData = 46;

  public static final int msgId = 47;

  public static final int nickName = 48;

  public static final int obj = 49;

  public static final int object = 50;

  public static final int oogeConfig = 51;

  public static final int oogeId = 52;

  public static final int oogeName = 53;

  public static final int operation = 54;

  public static final int optUid = 55;

  public static final int ownerUid = 56;

  public static final int parentDeptId = 57;

  public static final int parentOogeId = 58;

  public static final int phone = 59;

  public static final int preMsgId = 60;

  public static final int process = 61;

  public static final int secretKey = 62;

  public static final int session = 63;

  public static final int sessionHasDel = 64;

  public static final int sessionId = 65;

  public static final int sessionType = 66;

  public static final int sex = 67;

  public static final int shieldStatus = 68;

  public static final int showAdd = 69;

  public static final int showBack = 70;

  public static final int showHeadLoad = 71;

  public static final int showReSend = 72;

  public static final int showReSendAddAll = 73;

  public static final int showSearch = 74;

  public static final int showSessionMsg = 75;

  public static final int showSortContact = 76;

  public static final int showSubTitle = 77;

  public static final int showTitle = 78;

  public static final int showVM = 79;

  public static final int sign = 80;

  public static final int sort = 81;

  public static final int sortClick = 82;

  public static final int sortTime = 83;

  public static final int status = 84;

  public static final int stick = 85;

  public static final int tel = 86;

  public static final int text = 87;

  public static final int time = 88;

  public static final int title = 89;

  public static final int totalSize = 90;

  public static final int transmitMsg = 91;

  public static final int uid = 92;

  public static final int unReadStatus = 93;

  public static final int uncheckedClick = 94;

  public static final int unreadCnt = 95;

  public static final int updatedTime = 96;

  public static final int user = 97;

  public static final int userId = 98;

  public static final int view = 99;

  public static final int viewModel = 100;

  /**
   * Highest id in use, so a new constant would take 102. The mapper's table is created with room
   * for exactly 102 entries, 0 through 101.
   */
  public static final int vm = 101;
}
