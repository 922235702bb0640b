/*
 * Helpers for a department tree held in ContactStore. setDeptLevel walks child ids downward and
 * gives each department its depth. getDepartLevelString walks parent ids upward to build a
 * slash-separated full path, stopping at level 0, so it depends on levels set this way. putHash
 * groups departments into lists under a key. The two comparators order departments and users by
 * their sort value. checkAllMap is a static map shared across all instances.
 */
package com.pelronor.uimchat.store.utils;

import android.databinding.ObservableArrayMap;

import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.store.ContactStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述 树展示
 */
public class DeptTreeBuildUtils {

    /**
     * 记录所有选中的值
     */
    public static ObservableArrayMap<String, List<Object>> checkAllMap = new ObservableArrayMap<>();
    private List<String> userList = new ArrayList<>();
    private List<Depart> newDepartList = new ArrayList<>();

    /**
     * 将部门加入 key 对应的列表，列表不存在时先创建
     */
    public void putHash(Map<String, List<Depart>> map, String key, Depart value) {
        List<Depart> openIds = map.get(key);
        if (openIds == null) {
            openIds = new ArrayList<>();
            map.put(key, openIds);
        }
        // Values are appended without checking for duplicates, so adding the same department twice
        // leaves it in the list twice.
        openIds.add(value);
    }


    /**
     * Depth-first walk: each child id that ContactStore resolves gets level + 1 and is then
     * descended into. With root at 0, a child becomes 1 and a grandchild 2. The root's own level
     * is never changed. An id that resolves to null is skipped along with its whole subtree.
     */
    public void setDeptLevel(Depart root, int level) {
        if (root.getChildDepartIds() != null && root.getChildDepartIds().size() > 0) {
            for (String deptId : root.getChildDepartIds()) {
                Depart departChild = ContactStore.ins().getDepartByDepartId(deptId);
                if (departChild != null) {
                    departChild.setLevel(level + 1);
                    // The child's freshly set level is passed on, so its children get one more.
                    setDeptLevel(departChild, departChild.getLevel());
                }
            }
        }
    }


    /**
     * 比较器
     */
    class departComp implements Comparator<Depart> {

        /**
         * Null departments sort before non-null ones, and two nulls are equal. Otherwise the order
         * is ascending by sort, so sort 3 against 5 gives -1 and 5 against 3 gives 1.
         */
        @Override
        public int compare(Depart o1, Depart o2) {
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            }

            if (o1.getSort() == o2.getSort()) {
                return 0;
            } else if (o1.getSort() > o2.getSort()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * 比较器
     */
    class UserComp implements Comparator<User> {

        /**
         * Same ordering as the department comparator: nulls first, then ascending by sort, with
         * equal sorts giving 0.
         */
        @Override
        public int compare(User o1, User o2) {
            if (o1 == null && o2 == null) {
                return 0;
            } else if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            }

            if (o1.getSort() == o2.getSort()) {
                return 0;
            } else if (o1.getSort() > o2.getSort()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * @param deptIds 部门ID
     * @功能说明: 根据部门ID获取部门全路径名称，多个以逗号分隔
     */
    private static String getDepartStr(String... deptIds) {
        StringBuilder deptBuilder = new StringBuilder();
        for (int i = 0; i < deptIds.length; i++) {

            // An id that does not resolve yields a null depart, which renders as an empty string,
            // but the comma separator is still added.
            Depart depart = ContactStore.ins().getDepartByDepartId(deptIds[i]);
            if (i != 0) {
                deptBuilder.append(",");
            }
            deptBuilder.append(getDepartLevelString(null, depart));
        }

        return deptBuilder.toString();
    }

    /**
     * Builds the path by recursively prefixing names. For Team (level 2) under Dev (1) under Corp
     * (0), "Team" becomes "/Team", then "Dev/Team", "/Dev/Team", and finally "Corp/Dev/Team",
     * stopping because Corp is level 0. If a parent lookup returns null, the partial string with
     * its leading slash is returned, e.g. "/Team".
     */
    public static String getDepartLevelString(String depStr, Depart depart) {
        if (depStr == null)
            depStr = "";
        if (depart != null)
            depStr = depart.getDeptName() + depStr;
        if (depart != null && depart.getLevel() != 0) {
            // The parent is read straight from departMaps by parent id.
            Depart pdept = ContactStore.ins().departMaps.get(depart.getParentDeptId());
            return getDepartLevelString("/" + depStr, pdept);
        }
        return depStr;
    }

}
