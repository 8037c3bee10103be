/*
 * Requests the current user's info. A Response subclass supplies the listener through which the
 * server reply is handled. On success the listener stores the user info entity, the important date
 * types and the feature permissions, and only then calls the subclass's onResponse. On error the
 * subclass may handle it first; if it does not and the request was not canceled, a standard error
 * dialog is shown. The fromUI flag is exposed through RequestFromUiInterface.
 */
package com.quanelor.remotedatasource.getrequests.getuserinfo;

import android.content.Context;

import com.quanelor.data.importantdate.ImportantDateType;
import com.quanelor.data.user.UserFeaturePermission;
import com.quanelor.data.user.permission.UserFeaturePermissionSource;
import com.quanelor.interactor.user.featurepermission.impl.UpdateUserFeaturePermissionInteractorImpl;
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper;
import com.quanelor.localdatasource.user.featurepermission.UserFeaturePermissionLocalDataSourceImpl;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.RequestFromUiInterface;
import com.quanelor.remotedatasource.user.UserInfoRemoteEntityMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class GetUserInfo extends GetRequest implements RequestFromUiInterface {
    private final static String REQUEST_KEY = "getUserInfo";
    private final static String RESPONSE_KEY = "getUserInfoResponse";

    private boolean mFromUI;

    public GetUserInfo(Context context, boolean fromUI, Response response) {
        // The request sends no extra values; replies go to the listener built by the given
        // Response.
        super(context, REQUEST_KEY, null, null, null, response.getResponseListener());
        mFromUI = fromUI;
    }

    @Override
    public boolean isFromUI() {
        return mFromUI;
    }

    public enum ResponseKey {
        USER_INFO("userInfo"),
        USER_INFO_IMPORTANT_DATE_TYPES("dates"),
        AVAILABLE_FEATURES("features");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Subclasses implement onResponse and may override onResponseWithError; the listener built in
     * the constructor calls them.
     */
    public abstract static class Response {
        private ResponseListener responseListener;

        public Response() {
            responseListener = new ResponseListener(RESPONSE_KEY) {
                @Override
                public void onResponseWithError(GetRequest request, int statusCode, String title, String errorMessage) {
                    // Returning true from the override suppresses the default dialog; canceled
                    // requests never show it either way.
                    if (!Response.this.onResponseWithError(request, statusCode, title, errorMessage)) {
                        if (!request.isCanceled()) {
                            mGetRequestDependencyWrapper.showErrorDialog(request.getContext(), statusCode, title, errorMessage);
                        }
                    }
                }

                @Override
                public void onResponse(GetRequest request, Map<String, Object> map, int rowCount) {
                    Map<String, Object> userInfo;
                    // When userInfo is absent, no user update happens and the date-type list below
                    // is empty.
                    userInfo = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.USER_INFO.getKey(), map);
                    if (userInfo != null) {
                        UserInfoRemoteEntityMapper mapper = KoinJavaComponent.<UserInfoRemoteEntityMapper>inject(UserInfoRemoteEntityMapper.class).getValue();
                        mGetRequestDependencyWrapper.updateCurrentUserInfo(mapper.toEntity(userInfo));
                    }

                    // Date types are read from inside the userInfo object under its "dates" key,
                    // not from the top-level map.
                    @SuppressWarnings("unchecked")
                    ArrayList<Map> importantDateTypeList = userInfo != null
                            ? (ArrayList) GetUserInfo.toArray(userInfo.get(ResponseKey.USER_INFO_IMPORTANT_DATE_TYPES.getKey()))
                            : new ArrayList<Map>();
                    List<ImportantDateType> importantDateTypes = new ArrayList<>();
                    // updateImportantDateType is called only when at least one date type was
                    // returned; an empty list skips the call.
                    if (importantDateTypeList.size() > 0) {
                        for (Map dateTypeMap : importantDateTypeList) {
                            ImportantDateTypeMapper typeMapper = new ImportantDateTypeMapper();
                            ImportantDateType importantDateType = typeMapper.toModel(dateTypeMap);
                            importantDateTypes.add(importantDateType);
                        }
                        mGetRequestDependencyWrapper.updateImportantDateType(importantDateTypes);
                    }

                    // Features are read from the top-level map, so permissions are processed even
                    // when userInfo is missing.
                    List<UserFeaturePermission> userFeaturePermissions = deserializeUserFeaturePermissions(map);
                    updateUserFeaturePermissionInLocalDataStore(userFeaturePermissions);

                    // The subclass callback runs after all the store updates above, so it can rely
                    // on them having been applied.
                    Response.this.onResponse(request, rowCount);
                }
            };
        }

        /**
         * Turns each string in the top-level features list into one UserFeaturePermission, in list
         * order.
         */
        private static List<UserFeaturePermission> deserializeUserFeaturePermissions(Map<String, Object> map) {
            List<String> availableFeatures = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.AVAILABLE_FEATURES.getKey(), map);
            List<UserFeaturePermission> userFeaturePermissions = new ArrayList<>();
            for (String availableFeature : availableFeatures) {
                UserFeaturePermission userFeaturePermission = new UserFeaturePermission(availableFeature);
                userFeaturePermissions.add(userFeaturePermission);
            }
            return userFeaturePermissions;
        }

        /**
         * Builds a local data source on the app context and writes the permissions through the
         * update interactor, tagged with the USER_INFO source.
         */
        private static void updateUserFeaturePermissionInLocalDataStore(List<UserFeaturePermission> userFeaturePermissions) {
            UserFeaturePermissionLocalDataSourceImpl userFeaturePermissionLocalDataSource = new UserFeaturePermissionLocalDataSourceImpl(
                    mGetRequestDependencyWrapper.getAppContext(),
                    new UserFeaturePermissionMapper()
            );
            new UpdateUserFeaturePermissionInteractorImpl(userFeaturePermissionLocalDataSource).execute(UserFeaturePermissionSource.USER_INFO, userFeaturePermissions);
        }

        public abstract void onResponse(GetRequest request, int rowCount);

        /**
         * The default returns false, so the listener shows its standard error handling.
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String title, String errorMessage) {
            //to override
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
