package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.quanelor.data.autocompletegroup.AutoCompleteGroup
import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

/**
 * Class containing methods for converting between remote emplacementugroup entities and domain ones.
 */
object EmplacementGroupRemoteEntityMapper {
    /**
     * The emplacementugroup data keys.
     */
    private enum class DataKey(val key: String) {

        /**
         * Keys read from each remote group map. Absent values take the defaults passed in
         * toEntity: empty string or false.
         */
        GROUP_ID("gid"),
        GROUP_TYPE("type"),
        GROUP_LABEL("label"),
        IS_MULTIPLE_SELECTION("multiple"),
        IS_COMBINABLE("combinable"),

        ;
    }

    /**
     * Converts an emplacementugroup from the remote object to a domain one.
     *
     * @param pContent the emplacementugroup as an object from the remote side
     * @return the corresponding emplacementugroup domain object
     */
    @JvmStatic
    fun toEntity(pContent: Any): AutoCompleteGroup {
        //
        // Retrieve the group id
        //
        val vGroupId: String = RemoteServiceUtil.getKeyValueAsString(DataKey.GROUP_ID.key, (pContent as Map<String, Any>), "")
        //
        // Retrieve the type
        //
        val vGroupTypeValue: String = RemoteServiceUtil.getKeyValueAsString(DataKey.GROUP_TYPE.key, pContent, "")
        // An unrecognised type string becomes OTHER rather than failing.
        val vType: AutoCompleteGroupType = EmplacementGroupTypeMapper.toGroupType(vGroupTypeValue);
        //
        // Retrieve the group label
        //
        val vGroupLabel: String = RemoteServiceUtil.getKeyValueAsString(DataKey.GROUP_LABEL.key, pContent, "")
        //
        // Retrieve whether the group is multiple selection
        //
        val vIsMultipleSelection: Boolean =  RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_MULTIPLE_SELECTION.key, pContent, false)
        //
        // Retrieve whether the group is combinable
        //
        val vIsCombinable: Boolean = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_COMBINABLE.key, pContent, false)

        // The arguments are positional, so this order must follow the AutoCompleteGroup
        // constructor.
        return AutoCompleteGroup(vGroupId, vType, vGroupLabel, vIsMultipleSelection, vIsCombinable)
    }
}
