/*
 * Connects GroupModuleService to a service bus. injectMethod stores the target object and a
 * ServiceRegistrar, then registers each exposed method by name with an ordered list of TypedValue
 * parameter descriptors. An incoming call arrives as a method name plus a list of TypedValue
 * arguments, and invokeMehtod or invokeMethodThrwExp picks the matching invoke_ helper by exact
 * string comparison. Each helper casts the arguments by position, calls the target, and wraps any
 * return value in a BusResponse with code 200, tagging the value with a type and class name.
 * injectMethod must run before any invoke call, because both fields start out null.
 */
package com.android.business.serviceBus;

import app.servicebus.inject.ServiceInjector;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one GroupModuleService object. The parameter layout registered in each reg_ method
 * must match, index for index, the casts in the matching invoke_ helper. Otherwise a call fails
 * with ClassCastException, or with IndexOutOfBoundsException when the argument list is too short.
 */
public class GroupModuleService$$SrvInject implements ServiceInjector<GroupModuleService>{
    /**
     * Receiver of every invoke_ call. It stays null until injectMethod assigns it, so an invoke
     * before injection throws NullPointerException.
     */
    private GroupModuleService mMtdProvider;
    /**
     * Used only by the reg_ methods. injectMethod assigns it before calling any of them.
     */
    private ServiceRegistrar mMethodRegister;

    /**
     * Registers clearCacheGroups with an empty descriptor list, which declares that the call takes
     * no arguments.
     */
    private void reg_clearCacheGroups() {
        List<TypedValue> lstParamType1 = new ArrayList<TypedValue>();
        // Any Exception from registration is caught and printed here, so one failed name does not
        // stop the later reg_ calls in injectMethod; the failed method just stays unregistered
        // with the bus.
        try {
            mMethodRegister.registerService("clearCacheGroups", lstParamType1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares four parameters in call order: index 0 an Integer, 1 a String, 2 a DataInfo and 3
     * an Integer. These match the casts in invoke_getGroupPageDevListDepth.
     */
    private void reg_getGroupPageDevListDepth() {
        List<TypedValue> lstParamType2 = new ArrayList<TypedValue>();
        TypedValue pts2_p1 = new TypedValue();
        // Integer parameters carry only the DT_Integer tag, with no class name set, unlike object
        // parameters.
        pts2_p1.setType("DT_Integer");
        lstParamType2.add(pts2_p1);

        TypedValue pts2_p2 = new TypedValue();
        // Object parameters pair the DT_Object tag with a fully qualified class name, so the bus
        // can describe the expected type.
        pts2_p2.setType("DT_Object");
        pts2_p2.setClassName("java.lang.String");
        lstParamType2.add(pts2_p2);

        TypedValue pts2_p3 = new TypedValue();
        pts2_p3.setType("DT_Object");
        pts2_p3.setClassName("com.android.business.entity.DataInfo");
        lstParamType2.add(pts2_p3);

        TypedValue pts2_p4 = new TypedValue();
        pts2_p4.setType("DT_Integer");
        lstParamType2.add(pts2_p4);

        try {
            // This name string must equal the one tested in invokeMethodThrwExp, because dispatch
            // there is an exact, case-sensitive string match.
            mMethodRegister.registerService("getGroupPageDevListDepth", lstParamType2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same four-slot layout as getGroupPageDevListDepth: Integer, String, DataInfo, Integer.
     */
    private void reg_getGroupPageChannelListDepth() {
        List<TypedValue> lstParamType3 = new ArrayList<TypedValue>();
        TypedValue pts3_p1 = new TypedValue();
        pts3_p1.setType("DT_Integer");
        lstParamType3.add(pts3_p1);

        TypedValue pts3_p2 = new TypedValue();
        pts3_p2.setType("DT_Object");
        pts3_p2.setClassName("java.lang.String");
        lstParamType3.add(pts3_p2);

        TypedValue pts3_p3 = new TypedValue();
        pts3_p3.setType("DT_Object");
        pts3_p3.setClassName("com.android.business.entity.DataInfo");
        lstParamType3.add(pts3_p3);

        // Its position in the list, not the variable's name, makes this the fourth parameter, read
        // as index 3 by invoke_getGroupPageChannelListDepth.
        TypedValue pts3_p6 = new TypedValue();
        pts3_p6.setType("DT_Integer");
        lstParamType3.add(pts3_p6);

        try {
            mMethodRegister.registerService("getGroupPageChannelListDepth", lstParamType3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is String, String, DataInfo, Integer. Unlike the two paged list methods above, slot 0
     * is a String rather than an Integer.
     */
    private void reg_getCustomGroupPageDataDepth() {
        List<TypedValue> lstParamType4 = new ArrayList<TypedValue>();
        TypedValue pts4_p1 = new TypedValue();
        pts4_p1.setType("DT_Object");
        pts4_p1.setClassName("java.lang.String");
        lstParamType4.add(pts4_p1);

        TypedValue pts4_p2 = new TypedValue();
        pts4_p2.setType("DT_Object");
        pts4_p2.setClassName("java.lang.String");
        lstParamType4.add(pts4_p2);

        TypedValue pts4_p3 = new TypedValue();
        pts4_p3.setType("DT_Object");
        pts4_p3.setClassName("com.android.business.entity.DataInfo");
        lstParamType4.add(pts4_p3);

        TypedValue pts4_p4 = new TypedValue();
        pts4_p4.setType("DT_Integer");
        lstParamType4.add(pts4_p4);

        try {
            mMethodRegister.registerService("getCustomGroupPageDataDepth", lstParamType4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers loadAllGroup with no parameters. Its helper ignores the argument list entirely.
     */
    private void reg_loadAllGroup() {
        List<TypedValue> lstParamType5 = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("loadAllGroup", lstParamType5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument query. Only parameter types are registered, so its Boolean result type appears
     * only in invoke_isLoadingAllGroup.
     */
    private void reg_isLoadingAllGroup() {
        List<TypedValue> lstParamType6 = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("isLoadingAllGroup", lstParamType6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Boolean parameter, read as index 0 and unboxed to the target's boolean flag.
     */
    private void reg_loadAllGroupWithLoadDevice() {
        List<TypedValue> lstParamType7 = new ArrayList<TypedValue>();
        TypedValue pts7_p1 = new TypedValue();
        pts7_p1.setType("DT_Boolean");
        lstParamType7.add(pts7_p1);

        try {
            mMethodRegister.registerService("loadAllGroupWithLoadDevice", lstParamType7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-Boolean layout as loadAllGroupWithLoadDevice.
     */
    private void reg_reloadAllGroup() {
        List<TypedValue> lstParamType8 = new ArrayList<TypedValue>();
        TypedValue pts8_p1 = new TypedValue();
        pts8_p1.setType("DT_Boolean");
        lstParamType8.add(pts8_p1);

        try {
            mMethodRegister.registerService("reloadAllGroup", lstParamType8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is String, String, DataInfo, Integer, identical to getCustomGroupPageDataDepth.
     */
    private void reg_getGroupTreePageData() {
        List<TypedValue> lstParamType9 = new ArrayList<TypedValue>();
        TypedValue pts9_p1 = new TypedValue();
        pts9_p1.setType("DT_Object");
        pts9_p1.setClassName("java.lang.String");
        lstParamType9.add(pts9_p1);

        TypedValue pts9_p2 = new TypedValue();
        pts9_p2.setType("DT_Object");
        pts9_p2.setClassName("java.lang.String");
        lstParamType9.add(pts9_p2);

        TypedValue pts9_p3 = new TypedValue();
        pts9_p3.setType("DT_Object");
        pts9_p3.setClassName("com.android.business.entity.DataInfo");
        lstParamType9.add(pts9_p3);

        TypedValue pts9_p6 = new TypedValue();
        pts9_p6.setType("DT_Integer");
        lstParamType9.add(pts9_p6);

        try {
            mMethodRegister.registerService("getGroupTreePageData", lstParamType9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two String parameters, read as indices 0 and 1.
     */
    private void reg_getGroupList() {
        List<TypedValue> lstParamType10 = new ArrayList<TypedValue>();
        TypedValue pts10_p1 = new TypedValue();
        pts10_p1.setType("DT_Object");
        pts10_p1.setClassName("java.lang.String");
        lstParamType10.add(pts10_p1);

        TypedValue pts10_p2 = new TypedValue();
        pts10_p2.setType("DT_Object");
        pts10_p2.setClassName("java.lang.String");
        lstParamType10.add(pts10_p2);

        try {
            mMethodRegister.registerService("getGroupList", lstParamType10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is String, String, GroupInfo, Integer. Slot 2 is a GroupInfo rather than the DataInfo
     * used by the paged data methods.
     */
    private void reg_getSiblingChildGroupList() {
        List<TypedValue> lstParamType11 = new ArrayList<TypedValue>();
        TypedValue pts11_p1 = new TypedValue();
        pts11_p1.setType("DT_Object");
        pts11_p1.setClassName("java.lang.String");
        lstParamType11.add(pts11_p1);

        TypedValue pts11_p2 = new TypedValue();
        pts11_p2.setType("DT_Object");
        pts11_p2.setClassName("java.lang.String");
        lstParamType11.add(pts11_p2);

        TypedValue pts11_p3 = new TypedValue();
        pts11_p3.setType("DT_Object");
        pts11_p3.setClassName("com.android.business.entity.GroupInfo");
        lstParamType11.add(pts11_p3);

        TypedValue pts11_p4 = new TypedValue();
        pts11_p4.setType("DT_Integer");
        lstParamType11.add(pts11_p4);

        try {
            mMethodRegister.registerService("getSiblingChildGroupList", lstParamType11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter, cast from index 0.
     */
    private void reg_getGroupInfo() {
        List<TypedValue> lstParamType12 = new ArrayList<TypedValue>();
        TypedValue pts12_p1 = new TypedValue();
        pts12_p1.setType("DT_Object");
        pts12_p1.setClassName("java.lang.String");
        lstParamType12.add(pts12_p1);

        try {
            mMethodRegister.registerService("getGroupInfo", lstParamType12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is String, String, then a List of ChannelCategory.
     */
    private void reg_searchGroupChannelsDepth() {
        List<TypedValue> lstParamType13 = new ArrayList<TypedValue>();
        TypedValue pts13_p1 = new TypedValue();
        pts13_p1.setType("DT_Object");
        pts13_p1.setClassName("java.lang.String");
        lstParamType13.add(pts13_p1);

        TypedValue pts13_p2 = new TypedValue();
        pts13_p2.setType("DT_Object");
        pts13_p2.setClassName("java.lang.String");
        lstParamType13.add(pts13_p2);

        TypedValue pts13_p3 = new TypedValue();
        pts13_p3.setType("DT_Object");
        // The generic element type is recorded only as text. The invoke side casts to a raw List,
        // so element types are never checked there.
        pts13_p3.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
        lstParamType13.add(pts13_p3);

        try {
            mMethodRegister.registerService("searchGroupChannelsDepth", lstParamType13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seven parameters: two Lists, three Strings and two Integers, matching indices 0 through 6 in
     * invoke_searchGroupTreeChannelsDepth.
     */
    private void reg_searchGroupTreeChannelsDepth() {
        List<TypedValue> lstParamType14 = new ArrayList<TypedValue>();
        TypedValue pts14_p1 = new TypedValue();
        pts14_p1.setType("DT_Object");
        pts14_p1.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
        lstParamType14.add(pts14_p1);

        TypedValue pts14_p2 = new TypedValue();
        pts14_p2.setType("DT_Object");
        pts14_p2.setClassName("java.util.List<java.lang.String>");
        lstParamType14.add(pts14_p2);

        TypedValue pts14_p3 = new TypedValue();
        pts14_p3.setType("DT_Object");
        pts14_p3.setClassName("java.lang.String");
        lstParamType14.add(pts14_p3);

        TypedValue pts14_p4 = new TypedValue();
        pts14_p4.setType("DT_Object");
        pts14_p4.setClassName("java.lang.String");
        lstParamType14.add(pts14_p4);

        TypedValue pts14_p5 = new TypedValue();
        pts14_p5.setType("DT_Object");
        pts14_p5.setClassName("java.lang.String");
        lstParamType14.add(pts14_p5);

        TypedValue pts14_p6 = new TypedValue();
        pts14_p6.setType("DT_Integer");
        lstParamType14.add(pts14_p6);

        TypedValue pts14_p7 = new TypedValue();
        pts14_p7.setType("DT_Integer");
        lstParamType14.add(pts14_p7);

        try {
            mMethodRegister.registerService("searchGroupTreeChannelsDepth", lstParamType14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same seven-slot shape as searchGroupTreeChannelsDepth, except that the first List is
     * declared with DataInfo elements.
     */
    private void reg_searchGroupTreeDevDepth() {
        List<TypedValue> lstParamType15 = new ArrayList<TypedValue>();
        TypedValue pts15_p1 = new TypedValue();
        pts15_p1.setType("DT_Object");
        pts15_p1.setClassName("java.util.List<com.android.business.entity.DataInfo>");
        lstParamType15.add(pts15_p1);

        TypedValue pts15_p2 = new TypedValue();
        pts15_p2.setType("DT_Object");
        pts15_p2.setClassName("java.util.List<java.lang.String>");
        lstParamType15.add(pts15_p2);

        TypedValue pts15_p3 = new TypedValue();
        pts15_p3.setType("DT_Object");
        pts15_p3.setClassName("java.lang.String");
        lstParamType15.add(pts15_p3);

        TypedValue pts15_p4 = new TypedValue();
        pts15_p4.setType("DT_Object");
        pts15_p4.setClassName("java.lang.String");
        lstParamType15.add(pts15_p4);

        TypedValue pts15_p5 = new TypedValue();
        pts15_p5.setType("DT_Object");
        pts15_p5.setClassName("java.lang.String");
        lstParamType15.add(pts15_p5);

        TypedValue pts15_p6 = new TypedValue();
        pts15_p6.setType("DT_Integer");
        lstParamType15.add(pts15_p6);

        TypedValue pts15_p7 = new TypedValue();
        pts15_p7.setType("DT_Integer");
        lstParamType15.add(pts15_p7);

        try {
            mMethodRegister.registerService("searchGroupTreeDevDepth", lstParamType15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument query whose boolean result is boxed on the invoke side.
     */
    private void reg_isRootGroupLoaded() {
        List<TypedValue> lstParamType16 = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("isRootGroupLoaded", lstParamType16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter. getChannelGroupPath and getGroupPath below use the same one-String
     * layout.
     */
    private void reg_getDeviceGroupPath() {
        List<TypedValue> lstParamType17 = new ArrayList<TypedValue>();
        TypedValue pts17_p1 = new TypedValue();
        pts17_p1.setType("DT_Object");
        pts17_p1.setClassName("java.lang.String");
        lstParamType17.add(pts17_p1);

        try {
            mMethodRegister.registerService("getDeviceGroupPath", lstParamType17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getChannelGroupPath() {
        List<TypedValue> lstParamType18 = new ArrayList<TypedValue>();
        TypedValue pts18_p1 = new TypedValue();
        pts18_p1.setType("DT_Object");
        pts18_p1.setClassName("java.lang.String");
        lstParamType18.add(pts18_p1);

        try {
            mMethodRegister.registerService("getChannelGroupPath", lstParamType18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reg_getGroupPath() {
        List<TypedValue> lstParamType19 = new ArrayList<TypedValue>();
        TypedValue pts19_p1 = new TypedValue();
        pts19_p1.setType("DT_Object");
        pts19_p1.setClassName("java.lang.String");
        lstParamType19.add(pts19_p1);

        try {
            mMethodRegister.registerService("getGroupPath", lstParamType19);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout is String, Boolean, ICustomMatcher. Slot 2 names an interface, so any implementing
     * object at index 2 passes the cast in invoke_addGroupTreeFilter.
     */
    private void reg_addGroupTreeFilter() {
        List<TypedValue> lstParamType20 = new ArrayList<TypedValue>();
        TypedValue pts20_p1 = new TypedValue();
        pts20_p1.setType("DT_Object");
        pts20_p1.setClassName("java.lang.String");
        lstParamType20.add(pts20_p1);

        TypedValue pts20_p2 = new TypedValue();
        pts20_p2.setType("DT_Boolean");
        lstParamType20.add(pts20_p2);

        TypedValue pts20_p3 = new TypedValue();
        pts20_p3.setType("DT_Object");
        pts20_p3.setClassName("com.android.business.cusfilter.ICustomMatcher");
        lstParamType20.add(pts20_p3);

        try {
            mMethodRegister.registerService("addGroupTreeFilter", lstParamType20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two String parameters.
     */
    private void reg_getCustomTreeChannelsOfDev() {
        List<TypedValue> lstParamType21 = new ArrayList<TypedValue>();
        TypedValue pts21_p1 = new TypedValue();
        pts21_p1.setType("DT_Object");
        pts21_p1.setClassName("java.lang.String");
        lstParamType21.add(pts21_p1);

        TypedValue pts21_p2 = new TypedValue();
        pts21_p2.setType("DT_Object");
        pts21_p2.setClassName("java.lang.String");
        lstParamType21.add(pts21_p2);

        try {
            mMethodRegister.registerService("getCustomTreeChannelsOfDev", lstParamType21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single Boolean parameter, unboxed on invocation.
     */
    private void reg_setLoadByGroupId() {
        List<TypedValue> lstParamType22 = new ArrayList<TypedValue>();
        TypedValue pts22_p1 = new TypedValue();
        pts22_p1.setType("DT_Boolean");
        lstParamType22.add(pts22_p1);

        try {
            mMethodRegister.registerService("setLoadByGroupId", lstParamType22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter. The target returns nothing, so only the parameter list matters
     * here.
     */
    private void reg_checkAndLoadDevicesByGroupId() {
        List<TypedValue> lstParamType23 = new ArrayList<TypedValue>();
        TypedValue pts23_p1 = new TypedValue();
        pts23_p1.setType("DT_Object");
        pts23_p1.setClassName("java.lang.String");
        lstParamType23.add(pts23_p1);

        try {
            mMethodRegister.registerService("checkAndLoadDevicesByGroupId", lstParamType23);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter.
     */
    private void reg_isNeedPreLoadDevices() {
        List<TypedValue> lstParamType24 = new ArrayList<TypedValue>();
        TypedValue pts24_p1 = new TypedValue();
        pts24_p1.setType("DT_Object");
        pts24_p1.setClassName("java.lang.String");
        lstParamType24.add(pts24_p1);

        try {
            mMethodRegister.registerService("isNeedPreLoadDevices", lstParamType24);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument query.
     */
    private void reg_getRoleInfo() {
        List<TypedValue> lstParamType25 = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getRoleInfo", lstParamType25);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String then Integer. The Integer is unboxed to int on invocation, so a null at index 1
     * throws NullPointerException.
     */
    private void reg_hasGroupPrivilege() {
        List<TypedValue> lstParamType26 = new ArrayList<TypedValue>();
        TypedValue pts26_p1 = new TypedValue();
        pts26_p1.setType("DT_Object");
        pts26_p1.setClassName("java.lang.String");
        lstParamType26.add(pts26_p1);

        TypedValue pts26_p2 = new TypedValue();
        pts26_p2.setType("DT_Integer");
        lstParamType26.add(pts26_p2);

        try {
            mMethodRegister.registerService("hasGroupPrivilege", lstParamType26);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same String, Integer layout as hasGroupPrivilege.
     */
    private void reg_hasPrivilegeByChnlUuid() {
        List<TypedValue> lstParamType27 = new ArrayList<TypedValue>();
        TypedValue pts27_p1 = new TypedValue();
        pts27_p1.setType("DT_Object");
        pts27_p1.setClassName("java.lang.String");
        lstParamType27.add(pts27_p1);

        TypedValue pts27_p2 = new TypedValue();
        pts27_p2.setType("DT_Integer");
        lstParamType27.add(pts27_p2);

        try {
            mMethodRegister.registerService("hasPrivilegeByChnlUuid", lstParamType27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a String. Unlike hasPrivilegeByChnlUuid, there is no Integer slot.
     */
    private void reg_hasPrivilegePlayRealStreamByChnlUuid() {
        List<TypedValue> lstParamType28 = new ArrayList<TypedValue>();
        TypedValue pts28_p1 = new TypedValue();
        pts28_p1.setType("DT_Object");
        pts28_p1.setClassName("java.lang.String");
        lstParamType28.add(pts28_p1);

        try {
            mMethodRegister.registerService("hasPrivilegePlayRealStreamByChnlUuid", lstParamType28);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String, Integer.
     */
    private void reg_hasPrivilegeByDevUuid() {
        List<TypedValue> lstParamType29 = new ArrayList<TypedValue>();
        TypedValue pts29_p1 = new TypedValue();
        pts29_p1.setType("DT_Object");
        pts29_p1.setClassName("java.lang.String");
        lstParamType29.add(pts29_p1);

        TypedValue pts29_p2 = new TypedValue();
        pts29_p2.setType("DT_Integer");
        lstParamType29.add(pts29_p2);

        try {
            mMethodRegister.registerService("hasPrivilegeByDevUuid", lstParamType29);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter.
     */
    private void reg_getAuthorityUserList() {
        List<TypedValue> lstParamType30 = new ArrayList<TypedValue>();
        TypedValue pts30_p1 = new TypedValue();
        pts30_p1.setType("DT_Object");
        pts30_p1.setClassName("java.lang.String");
        lstParamType30.add(pts30_p1);

        try {
            mMethodRegister.registerService("getAuthorityUserList", lstParamType30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String, Integer, matching the two-argument cast in its invoke_ helper.
     */
    private void reg_hasPrivilegeByDevUuidNoAuthorize() {
        List<TypedValue> lstParamType31 = new ArrayList<TypedValue>();
        TypedValue pts31_p1 = new TypedValue();
        pts31_p1.setType("DT_Object");
        pts31_p1.setClassName("java.lang.String");
        lstParamType31.add(pts31_p1);

        TypedValue pts31_p2 = new TypedValue();
        pts31_p2.setType("DT_Integer");
        lstParamType31.add(pts31_p2);

        try {
            mMethodRegister.registerService("hasPrivilegeByDevUuidNoAuthorize", lstParamType31);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String, Integer.
     */
    private void reg_hasPrivilegeByChnlUuidNoAuthorize() {
        List<TypedValue> lstParamType32 = new ArrayList<TypedValue>();
        TypedValue pts32_p1 = new TypedValue();
        pts32_p1.setType("DT_Object");
        pts32_p1.setClassName("java.lang.String");
        lstParamType32.add(pts32_p1);

        TypedValue pts32_p2 = new TypedValue();
        pts32_p2.setType("DT_Integer");
        lstParamType32.add(pts32_p2);

        try {
            mMethodRegister.registerService("hasPrivilegeByChnlUuidNoAuthorize", lstParamType32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter.
     */
    private void reg_hasDelDevPrivilege() {
        List<TypedValue> lstParamType33 = new ArrayList<TypedValue>();
        TypedValue pts33_p1 = new TypedValue();
        pts33_p1.setType("DT_Object");
        pts33_p1.setClassName("java.lang.String");
        lstParamType33.add(pts33_p1);

        try {
            mMethodRegister.registerService("hasDelDevPrivilege", lstParamType33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single String parameter. It has no Integer slot, unlike hasRightByDevUuID below.
     */
    private void reg_hasVideoRightByDevUuID() {
        List<TypedValue> lstParamType34 = new ArrayList<TypedValue>();
        TypedValue pts34_p1 = new TypedValue();
        pts34_p1.setType("DT_Object");
        pts34_p1.setClassName("java.lang.String");
        lstParamType34.add(pts34_p1);

        try {
            mMethodRegister.registerService("hasVideoRightByDevUuID", lstParamType34);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String, Integer.
     */
    private void reg_hasRightByDevUuID() {
        List<TypedValue> lstParamType35 = new ArrayList<TypedValue>();
        TypedValue pts35_p1 = new TypedValue();
        pts35_p1.setType("DT_Object");
        pts35_p1.setClassName("java.lang.String");
        lstParamType35.add(pts35_p1);

        TypedValue pts35_p2 = new TypedValue();
        pts35_p2.setType("DT_Integer");
        lstParamType35.add(pts35_p2);

        try {
            mMethodRegister.registerService("hasRightByDevUuID", lstParamType35);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String, Integer. This is the last registration called by injectMethod.
     */
    private void reg_hasRightByChannelUuID() {
        List<TypedValue> lstParamType36 = new ArrayList<TypedValue>();
        TypedValue pts36_p1 = new TypedValue();
        pts36_p1.setType("DT_Object");
        pts36_p1.setClassName("java.lang.String");
        lstParamType36.add(pts36_p1);

        TypedValue pts36_p2 = new TypedValue();
        pts36_p2.setType("DT_Integer");
        lstParamType36.add(pts36_p2);

        try {
            mMethodRegister.registerService("hasRightByChannelUuID", lstParamType36);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-throwing dispatcher that matches only five names: clearCacheGroups, addGroupTreeFilter,
     * setLoadByGroupId, isNeedPreLoadDevices and hasGroupPrivilege. None of their helpers declares
     * a checked exception, which lets this method omit a throws clause. Any other name, including
     * registered ones, returns null.
     */
    @Override
    public BusResponse invokeMehtod(String methodName,
                                    List<TypedValue> lstParamVal) {

        // Names are tested in sequence and the first exact match returns. A null methodName throws
        // NullPointerException at this first equals call.
        if (methodName.equals("clearCacheGroups")) {
            return invoke_clearCacheGroups(lstParamVal);
        }
        if (methodName.equals("addGroupTreeFilter")) {
            return invoke_addGroupTreeFilter(lstParamVal);
        }
        if (methodName.equals("setLoadByGroupId")) {
            return invoke_setLoadByGroupId(lstParamVal);
        }
        if (methodName.equals("isNeedPreLoadDevices")) {
            return invoke_isNeedPreLoadDevices(lstParamVal);
        }
        if (methodName.equals("hasGroupPrivilege")) {
            return invoke_hasGroupPrivilege(lstParamVal);
        }
        // An unmatched name yields null rather than a BusResponse, so the caller must handle a
        // null response.
        return null;
    }

    /**
     * Full dispatcher covering every name registered in injectMethod. BusinessException raised by
     * the target passes through the helper unchanged to this method's caller.
     */
    @Override
    public BusResponse invokeMethodThrwExp(String methodName,
                                           List<TypedValue> lstParamVal) throws BusinessException {

        // Branches follow the registration order. Each name appears once, so the order has no
        // effect on which helper runs.
        if (methodName.equals("clearCacheGroups")) {
            return invoke_clearCacheGroups(lstParamVal);
        }
        if (methodName.equals("getGroupPageDevListDepth")) {
            return invoke_getGroupPageDevListDepth(lstParamVal);
        }
        if (methodName.equals("getGroupPageChannelListDepth")) {
            return invoke_getGroupPageChannelListDepth(lstParamVal);
        }
        if (methodName.equals("getCustomGroupPageDataDepth")) {
            return invoke_getCustomGroupPageDataDepth(lstParamVal);
        }
        if (methodName.equals("loadAllGroup")) {
            return invoke_loadAllGroup(lstParamVal);
        }
        if (methodName.equals("isLoadingAllGroup")) {
            return invoke_isLoadingAllGroup(lstParamVal);
        }
        if (methodName.equals("loadAllGroupWithLoadDevice")) {
            return invoke_loadAllGroupWithLoadDevice(lstParamVal);
        }
        if (methodName.equals("reloadAllGroup")) {
            return invoke_reloadAllGroup(lstParamVal);
        }
        if (methodName.equals("getGroupList")) {
            return invoke_getGroupList(lstParamVal);
        }
        if (methodName.equals("getSiblingChildGroupList")) {
            return invoke_getSiblingChildGroupList(lstParamVal);
        }
        if (methodName.equals("getGroupTreePageData")) {
            return invoke_getGroupTreePageData(lstParamVal);
        }
        if (methodName.equals("getGroupInfo")) {
            return invoke_getGroupInfo(lstParamVal);
        }
        if (methodName.equals("searchGroupChannelsDepth")) {
            return invoke_searchGroupChannelsDepth(lstParamVal);
        }
        if (methodName.equals("searchGroupTreeChannelsDepth")) {
            return invoke_searchGroupTreeChannelsDepth(lstParamVal);
        }
        if (methodName.equals("searchGroupTreeDevDepth")) {
            return invoke_searchGroupTreeDevDepth(lstParamVal);
        }
        if (methodName.equals("isRootGroupLoaded")) {
            return invoke_isRootGroupLoaded(lstParamVal);
        }
        if (methodName.equals("getDeviceGroupPath")) {
            return invoke_getDeviceGroupPath(lstParamVal);
        }
        if (methodName.equals("getChannelGroupPath")) {
            return invoke_getChannelGroupPath(lstParamVal);
        }
        if (methodName.equals("getGroupPath")) {
            return invoke_getGroupPath(lstParamVal);
        }
        if (methodName.equals("addGroupTreeFilter")) {
            return invoke_addGroupTreeFilter(lstParamVal);
        }
        if (methodName.equals("getCustomTreeChannelsOfDev")) {
            return invoke_getCustomTreeChannelsOfDev(lstParamVal);
        }
        if (methodName.equals("setLoadByGroupId")) {
            return invoke_setLoadByGroupId(lstParamVal);
        }
        if (methodName.equals("checkAndLoadDevicesByGroupId")) {
            return invoke_checkAndLoadDevicesByGroupId(lstParamVal);
        }
        if (methodName.equals("isNeedPreLoadDevices")) {
            return invoke_isNeedPreLoadDevices(lstParamVal);
        }
        if (methodName.equals("getRoleInfo")) {
            return invoke_getRoleInfo(lstParamVal);
        }
        if (methodName.equals("hasGroupPrivilege")) {
            return invoke_hasGroupPrivilege(lstParamVal);
        }
        if (methodName.equals("hasPrivilegeByChnlUuid")) {
            return invoke_hasPrivilegeByChnlUuid(lstParamVal);
        }
        if (methodName.equals("hasPrivilegePlayRealStreamByChnlUuid")) {
            return invoke_hasPrivilegePlayRealStreamByChnlUuid(lstParamVal);
        }
        if (methodName.equals("hasPrivilegeByDevUuid")) {
            return invoke_hasPrivilegeByDevUuid(lstParamVal);
        }
        if (methodName.equals("getAuthorityUserList")) {
            return invoke_getAuthorityUserList(lstParamVal);
        }
        if (methodName.equals("hasPrivilegeByDevUuidNoAuthorize")) {
            return invoke_hasPrivilegeByDevUuidNoAuthorize(lstParamVal);
        }
        if (methodName.equals("hasPrivilegeByChnlUuidNoAuthorize")) {
            return invoke_hasPrivilegeByChnlUuidNoAuthorize(lstParamVal);
        }
        if (methodName.equals("hasDelDevPrivilege")) {
            return invoke_hasDelDevPrivilege(lstParamVal);
        }
        if (methodName.equals("hasVideoRightByDevUuID")) {
            return invoke_hasVideoRightByDevUuID(lstParamVal);
        }
        if (methodName.equals("hasRightByDevUuID")) {
            return invoke_hasRightByDevUuID(lstParamVal);
        }
        if (methodName.equals("hasRightByChannelUuID")) {
            return invoke_hasRightByChannelUuID(lstParamVal);
        }
        // Reached only for names this class never registers.
        return null;
    }


    /**
     * Void target: the response carries code 200 and no result. lstParamVal is not read, so an
     * empty or null list is accepted.
     */
    public BusResponse invoke_clearCacheGroups(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.clearCacheGroups();
        bR.setCode(200);
        return bR;
    }


    /**
     * Reads four arguments by index, casting indices 0 and 3 to Integer and unboxing them to int.
     * A null at either index throws NullPointerException, and a list shorter than four throws
     * IndexOutOfBoundsException before the target runs.
     */
    public BusResponse invoke_getGroupPageDevListDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result2 = new TypedValue();
        result2.setType("DT_Object");
        // The class name is descriptive text for the receiver. The value stored below is whatever
        // the target returns, including null.
        result2.setClassName("java.util.List<com.android.business.entity.DataInfo>");

        result2.setValue(mMtdProvider.getGroupPageDevListDepth((java.lang.Integer) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(com.android.business.entity.DataInfo) lstParamVal.get(2).getValue(),(java.lang.Integer) lstParamVal.get(3).getValue()));
        bR.setResult(result2);
        // Code 200 is set only after the target returns. If the target throws, no response is
        // built and the exception propagates.
        bR.setCode(200);
        return bR;
    }


    /**
     * Same argument handling as invoke_getGroupPageDevListDepth, forwarded to the channel variant.
     */
    public BusResponse invoke_getGroupPageChannelListDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result3 = new TypedValue();
        result3.setType("DT_Object");
        result3.setClassName("java.util.List<com.android.business.entity.DataInfo>");

        result3.setValue(mMtdProvider.getGroupPageChannelListDepth((java.lang.Integer) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(com.android.business.entity.DataInfo) lstParamVal.get(2).getValue(),(java.lang.Integer) lstParamVal.get(3).getValue()));
        bR.setResult(result3);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 0 is cast to String here, not Integer, so only index 3 is unboxed to int.
     */
    public BusResponse invoke_getCustomGroupPageDataDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result4 = new TypedValue();
        result4.setType("DT_Object");
        result4.setClassName("java.util.List<com.android.business.entity.DataInfo>");

        result4.setValue(mMtdProvider.getCustomGroupPageDataDepth((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(com.android.business.entity.DataInfo) lstParamVal.get(2).getValue(),(java.lang.Integer) lstParamVal.get(3).getValue()));
        bR.setResult(result4);
        bR.setCode(200);
        return bR;
    }


    /**
     * Void target; no arguments are read.
     */
    public BusResponse invoke_loadAllGroup(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.loadAllGroup();
        bR.setCode(200);
        return bR;
    }


    /**
     * The primitive boolean from the target is boxed to Boolean and tagged DT_Boolean, with no
     * class name.
     */
    public BusResponse invoke_isLoadingAllGroup(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result6 = new TypedValue();
        result6.setType("DT_Boolean");

        result6.setValue((java.lang.Boolean) mMtdProvider.isLoadingAllGroup());
        bR.setResult(result6);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 0 is cast to Boolean and unboxed. A null value there throws NullPointerException
     * before the target is called.
     */
    public BusResponse invoke_loadAllGroupWithLoadDevice(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.loadAllGroupWithLoadDevice((java.lang.Boolean)lstParamVal.get(0).getValue());
        bR.setCode(200);
        return bR;
    }


    /**
     * Same single-Boolean handling as invoke_loadAllGroupWithLoadDevice.
     */
    public BusResponse invoke_reloadAllGroup(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.reloadAllGroup((java.lang.Boolean)lstParamVal.get(0).getValue());
        bR.setCode(200);
        return bR;
    }


    /**
     * Arguments are String, String, DataInfo, and an Integer unboxed to int.
     */
    public BusResponse invoke_getGroupTreePageData(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result9 = new TypedValue();
        result9.setType("DT_Object");
        result9.setClassName("java.util.List<com.android.business.entity.DataInfo>");

        result9.setValue(mMtdProvider.getGroupTreePageData((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(com.android.business.entity.DataInfo) lstParamVal.get(2).getValue(),(java.lang.Integer) lstParamVal.get(3).getValue()));
        bR.setResult(result9);
        bR.setCode(200);
        return bR;
    }


    /**
     * Two String arguments; the result is tagged as a list of GroupInfo.
     */
    public BusResponse invoke_getGroupList(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result10 = new TypedValue();
        result10.setType("DT_Object");
        result10.setClassName("java.util.List<com.android.business.entity.GroupInfo>");

        result10.setValue(mMtdProvider.getGroupList((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue()));
        bR.setResult(result10);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 2 must hold a GroupInfo, or the cast throws ClassCastException; index 3 is unboxed to
     * int.
     */
    public BusResponse invoke_getSiblingChildGroupList(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result11 = new TypedValue();
        result11.setType("DT_Object");
        result11.setClassName("java.util.List<com.android.business.entity.GroupInfo>");

        result11.setValue(mMtdProvider.getSiblingChildGroupList((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(com.android.business.entity.GroupInfo) lstParamVal.get(2).getValue(),(java.lang.Integer) lstParamVal.get(3).getValue()));
        bR.setResult(result11);
        bR.setCode(200);
        return bR;
    }


    /**
     * The result is a single GroupInfo rather than a list.
     */
    public BusResponse invoke_getGroupInfo(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result12 = new TypedValue();
        result12.setType("DT_Object");
        result12.setClassName("com.android.business.entity.GroupInfo");

        result12.setValue(mMtdProvider.getGroupInfo((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result12);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 2 is cast to a raw List, so the cast does not check that its elements are
     * ChannelCategory values.
     */
    public BusResponse invoke_searchGroupChannelsDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result13 = new TypedValue();
        result13.setType("DT_Object");
        result13.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");

        result13.setValue(mMtdProvider.searchGroupChannelsDepth((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue(),(java.util.List) lstParamVal.get(2).getValue()));
        bR.setResult(result13);
        bR.setCode(200);
        return bR;
    }


    /**
     * Reads seven arguments by index. The two List arguments are passed to the target by
     * reference, while the response holds only the boolean the target returns.
     */
    public BusResponse invoke_searchGroupTreeChannelsDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result14 = new TypedValue();
        result14.setType("DT_Boolean");

        result14.setValue((java.lang.Boolean) mMtdProvider.searchGroupTreeChannelsDepth((java.util.List) lstParamVal.get(0).getValue(),(java.util.List) lstParamVal.get(1).getValue(),(java.lang.String) lstParamVal.get(2).getValue(),(java.lang.String) lstParamVal.get(3).getValue(),(java.lang.String) lstParamVal.get(4).getValue(),(java.lang.Integer) lstParamVal.get(5).getValue(),(java.lang.Integer) lstParamVal.get(6).getValue()));
        bR.setResult(result14);
        bR.setCode(200);
        return bR;
    }


    /**
     * Same seven-argument layout as invoke_searchGroupTreeChannelsDepth, with index 0 expected to
     * hold DataInfo elements.
     */
    public BusResponse invoke_searchGroupTreeDevDepth(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result15 = new TypedValue();
        result15.setType("DT_Boolean");

        result15.setValue((java.lang.Boolean) mMtdProvider.searchGroupTreeDevDepth((java.util.List) lstParamVal.get(0).getValue(),(java.util.List) lstParamVal.get(1).getValue(),(java.lang.String) lstParamVal.get(2).getValue(),(java.lang.String) lstParamVal.get(3).getValue(),(java.lang.String) lstParamVal.get(4).getValue(),(java.lang.Integer) lstParamVal.get(5).getValue(),(java.lang.Integer) lstParamVal.get(6).getValue()));
        bR.setResult(result15);
        bR.setCode(200);
        return bR;
    }


    /**
     * Reads no arguments and boxes the boolean result.
     */
    public BusResponse invoke_isRootGroupLoaded(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result16 = new TypedValue();
        result16.setType("DT_Boolean");

        result16.setValue((java.lang.Boolean) mMtdProvider.isRootGroupLoaded());
        bR.setResult(result16);
        bR.setCode(200);
        return bR;
    }


    /**
     * One String argument; the result is tagged as a list of Strings.
     */
    public BusResponse invoke_getDeviceGroupPath(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result17 = new TypedValue();
        result17.setType("DT_Object");
        result17.setClassName("java.util.List<java.lang.String>");

        result17.setValue(mMtdProvider.getDeviceGroupPath((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result17);
        bR.setCode(200);
        return bR;
    }


    /**
     * Same shape as invoke_getDeviceGroupPath, calling the channel variant.
     */
    public BusResponse invoke_getChannelGroupPath(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result18 = new TypedValue();
        result18.setType("DT_Object");
        result18.setClassName("java.util.List<java.lang.String>");

        result18.setValue(mMtdProvider.getChannelGroupPath((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result18);
        bR.setCode(200);
        return bR;
    }


    /**
     * Same shape again, calling getGroupPath.
     */
    public BusResponse invoke_getGroupPath(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result19 = new TypedValue();
        result19.setType("DT_Object");
        result19.setClassName("java.util.List<java.lang.String>");

        result19.setValue(mMtdProvider.getGroupPath((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result19);
        bR.setCode(200);
        return bR;
    }


    /**
     * Void target with three arguments: index 1 is unboxed to boolean, and index 2 is cast to
     * ICustomMatcher, with null allowed by the cast.
     */
    public BusResponse invoke_addGroupTreeFilter(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.addGroupTreeFilter((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Boolean) lstParamVal.get(1).getValue(),(com.android.business.cusfilter.ICustomMatcher) lstParamVal.get(2).getValue());
        bR.setCode(200);
        return bR;
    }


    /**
     * Two String arguments; the result is tagged as a list of ChannelInfo.
     */
    public BusResponse invoke_getCustomTreeChannelsOfDev(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result21 = new TypedValue();
        result21.setType("DT_Object");
        result21.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");

        result21.setValue(mMtdProvider.getCustomTreeChannelsOfDev((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.String) lstParamVal.get(1).getValue()));
        bR.setResult(result21);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 0 is unboxed to boolean, so a null value throws NullPointerException.
     */
    public BusResponse invoke_setLoadByGroupId(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        mMtdProvider.setLoadByGroupId((java.lang.Boolean)lstParamVal.get(0).getValue());
        bR.setCode(200);
        return bR;
    }


    /**
     * Void target that may throw BusinessException. On success, only code 200 is set.
     */
    public BusResponse invoke_checkAndLoadDevicesByGroupId(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        mMtdProvider.checkAndLoadDevicesByGroupId((java.lang.String) lstParamVal.get(0).getValue());
        bR.setCode(200);
        return bR;
    }


    /**
     * Single String argument; the boolean result is boxed and tagged DT_Boolean.
     */
    public BusResponse invoke_isNeedPreLoadDevices(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result24 = new TypedValue();
        result24.setType("DT_Boolean");

        result24.setValue((java.lang.Boolean) mMtdProvider.isNeedPreLoadDevices((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result24);
        bR.setCode(200);
        return bR;
    }


    /**
     * Reads no arguments; the result is tagged as a list of UserRoleInfo.
     */
    public BusResponse invoke_getRoleInfo(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result25 = new TypedValue();
        result25.setType("DT_Object");
        result25.setClassName("java.util.List<com.android.business.entity.UserRoleInfo>");

        result25.setValue(mMtdProvider.getRoleInfo());
        bR.setResult(result25);
        bR.setCode(200);
        return bR;
    }


    /**
     * Index 1 is unboxed to the int queryAuthorize. Both dispatchers can reach this helper.
     */
    public BusResponse invoke_hasGroupPrivilege(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result26 = new TypedValue();
        result26.setType("DT_Boolean");

        result26.setValue((java.lang.Boolean) mMtdProvider.hasGroupPrivilege((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result26);
        bR.setCode(200);
        return bR;
    }


    /**
     * Same String plus unboxed Integer handling as invoke_hasGroupPrivilege.
     */
    public BusResponse invoke_hasPrivilegeByChnlUuid(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result27 = new TypedValue();
        result27.setType("DT_Boolean");

        result27.setValue((java.lang.Boolean) mMtdProvider.hasPrivilegeByChnlUuid((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result27);
        bR.setCode(200);
        return bR;
    }


    /**
     * Single String argument with a boxed boolean result.
     */
    public BusResponse invoke_hasPrivilegePlayRealStreamByChnlUuid(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result28 = new TypedValue();
        result28.setType("DT_Boolean");

        result28.setValue((java.lang.Boolean) mMtdProvider.hasPrivilegePlayRealStreamByChnlUuid((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result28);
        bR.setCode(200);
        return bR;
    }


    /**
     * String, then an Integer unboxed to int.
     */
    public BusResponse invoke_hasPrivilegeByDevUuid(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result29 = new TypedValue();
        result29.setType("DT_Boolean");

        result29.setValue((java.lang.Boolean) mMtdProvider.hasPrivilegeByDevUuid((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result29);
        bR.setCode(200);
        return bR;
    }


    /**
     * May throw BusinessException; the result is tagged as a list of ShareInfo.
     */
    public BusResponse invoke_getAuthorityUserList(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result30 = new TypedValue();
        result30.setType("DT_Object");
        result30.setClassName("java.util.List<com.android.business.entity.ShareInfo>");

        result30.setValue(mMtdProvider.getAuthorityUserList((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result30);
        bR.setCode(200);
        return bR;
    }


    /**
     * String, then an Integer unboxed to int.
     */
    public BusResponse invoke_hasPrivilegeByDevUuidNoAuthorize(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result31 = new TypedValue();
        result31.setType("DT_Boolean");

        result31.setValue((java.lang.Boolean) mMtdProvider.hasPrivilegeByDevUuidNoAuthorize((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result31);
        bR.setCode(200);
        return bR;
    }


    /**
     * String, then an Integer unboxed to int.
     */
    public BusResponse invoke_hasPrivilegeByChnlUuidNoAuthorize(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result32 = new TypedValue();
        result32.setType("DT_Boolean");

        result32.setValue((java.lang.Boolean) mMtdProvider.hasPrivilegeByChnlUuidNoAuthorize((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result32);
        bR.setCode(200);
        return bR;
    }


    /**
     * Single String argument. The target may throw BusinessException, which this helper declares.
     */
    public BusResponse invoke_hasDelDevPrivilege(List<TypedValue> lstParamVal) throws BusinessException {
        BusResponse bR = new BusResponse();
        TypedValue result33 = new TypedValue();
        result33.setType("DT_Boolean");

        result33.setValue((java.lang.Boolean) mMtdProvider.hasDelDevPrivilege((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result33);
        bR.setCode(200);
        return bR;
    }


    /**
     * Single String argument with a boxed boolean result.
     */
    public BusResponse invoke_hasVideoRightByDevUuID(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result34 = new TypedValue();
        result34.setType("DT_Boolean");

        result34.setValue((java.lang.Boolean) mMtdProvider.hasVideoRightByDevUuID((java.lang.String) lstParamVal.get(0).getValue()));
        bR.setResult(result34);
        bR.setCode(200);
        return bR;
    }


    /**
     * String, then an Integer unboxed to int.
     */
    public BusResponse invoke_hasRightByDevUuID(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result35 = new TypedValue();
        result35.setType("DT_Boolean");

        result35.setValue((java.lang.Boolean) mMtdProvider.hasRightByDevUuID((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result35);
        bR.setCode(200);
        return bR;
    }


    /**
     * String, then an Integer unboxed to int.
     */
    public BusResponse invoke_hasRightByChannelUuID(List<TypedValue> lstParamVal) {
        BusResponse bR = new BusResponse();
        TypedValue result36 = new TypedValue();
        result36.setType("DT_Boolean");

        result36.setValue((java.lang.Boolean) mMtdProvider.hasRightByChannelUuID((java.lang.String) lstParamVal.get(0).getValue(),(java.lang.Integer) lstParamVal.get(1).getValue()));
        bR.setResult(result36);
        bR.setCode(200);
        return bR;
    }

    /**
     * Entry point from the bus: stores both references, then registers every exposed method.
     * Calling it again replaces both fields and registers every name again with the new registrar.
     */
    @Override
    public void injectMethod(GroupModuleService mMtdProvider, ServiceRegistrar mMethodRegister) {
        // Both fields are assigned before any reg_ call, because each reg_ method reads
        // mMethodRegister. mMtdProvider is needed only later, by the invoke_ helpers.
        this.mMethodRegister = mMethodRegister;
        this.mMtdProvider = mMtdProvider;
        // Each reg_ method catches its own Exception, so a failed registration does not cut this
        // sequence short.
        reg_clearCacheGroups();
        reg_getGroupPageDevListDepth();
        reg_getGroupPageChannelListDepth();
        reg_getCustomGroupPageDataDepth();
        reg_loadAllGroup();
        reg_isLoadingAllGroup();
        reg_loadAllGroupWithLoadDevice();
        reg_reloadAllGroup();
        reg_getGroupList();
        reg_getSiblingChildGroupList();
        reg_getGroupTreePageData();
        reg_getGroupInfo();
        reg_searchGroupChannelsDepth();
        reg_searchGroupTreeChannelsDepth();
        reg_searchGroupTreeDevDepth();
        reg_isRootGroupLoaded();
        reg_getDeviceGroupPath();
        reg_getChannelGroupPath();
        reg_getGroupPath();
        reg_addGroupTreeFilter();
        reg_getCustomTreeChannelsOfDev();
        reg_setLoadByGroupId();
        reg_checkAndLoadDevicesByGroupId();
        reg_isNeedPreLoadDevices();
        reg_getRoleInfo();
        reg_hasGroupPrivilege();
        reg_hasPrivilegeByChnlUuid();
        reg_hasPrivilegePlayRealStreamByChnlUuid();
        reg_hasPrivilegeByDevUuid();
        reg_getAuthorityUserList();
        reg_hasPrivilegeByDevUuidNoAuthorize();
        reg_hasPrivilegeByChnlUuidNoAuthorize();
        reg_hasDelDevPrivilege();
        reg_hasVideoRightByDevUuID();
        reg_hasRightByDevUuID();
        reg_hasRightByChannelUuID();
    }
}
