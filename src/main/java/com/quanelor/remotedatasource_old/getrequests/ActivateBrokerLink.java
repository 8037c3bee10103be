/*
 * Builds the activateBrokerLink GET request from a code and, optionally, the stored public client
 * lead id, and turns its reply into one callback. The caller subclasses Response, whose inner
 * ResponseListener is handed to the base request at construction, so parsing runs there and then
 * calls the subclass. On reply the listener maps userInfo to an AgentUserInfo and the first
 * pictures entry to a BrandingConfig, and reads contactId, agentId and leadId. If none of those
 * three ids is present, it shows the status message in an error dialog and reports ok as false.
 */
package com.quanelor.remotedatasource_old.getrequests;

import android.text.TextUtils;

import com.quanelor.data.branding.BrandingConfig;
import com.quanelor.data.user.AgentUserInfo;
import com.quanelor.datasource.remote.userinfo.data.UserInfoRemoteEntity;
import com.quanelor.datasource.remote.userinfo.data.mapper.UserInfoRemoteEntityMapper;
import com.quanelor.remotedatasource_old.branding.current.CurrentBrandingConfigRemoteEntityMapper;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class ActivateBrokerLink extends GetRequest implements RequestFromUiInterface{

    private final Response mResponse;
    private final String mCode;

    /**
     * Both constructors overwrite this default, so a built request never reports the false set
     * here.
     */
    private boolean mIncludeAuthenticatedUserInfo = false;
    /**
     * Reported through RequestFromUiInterface.isFromUI(); nothing else in this class reads it.
     */
    private boolean mFromUI;

    /**
     * Sends the stored lead id and passes true to the base request, and sets the flag field to
     * true, so includeAuthenticatedUserInfo() returns true for requests built here.
     */
    public ActivateBrokerLink(String code, boolean fromUI, Response listener){
        super(REQUEST_KEY, null, getExtension(code, true),  true,  null, listener.getResponseListener());
        mResponse = listener;
        mCode = code;
        mIncludeAuthenticatedUserInfo = true;
        mFromUI = fromUI;
    }

    /**
     * The caller picks whether the lead id goes into the parameters; the same flag is the base
     * request's fourth argument and is what includeAuthenticatedUserInfo() returns.
     */
    public ActivateBrokerLink(String code, boolean includeAuthenticatedUserInfo, boolean fromUI, Response listener){
        super(REQUEST_KEY, null, getExtension(code, includeAuthenticatedUserInfo),  includeAuthenticatedUserInfo,  null, listener.getResponseListener());
        mResponse = listener;
        mCode = code;
        mIncludeAuthenticatedUserInfo = includeAuthenticatedUserInfo;
        mFromUI = fromUI;
    }

    public boolean isFromUI() {
        return mFromUI;
    }

    public static final String REQUEST_KEY="activateBrokerLink";
    public static final String RESPONSE_KEY="activateBrokerLinkResponse";

    public Response getResponseListener(){
        return mResponse;
    }

    public String getCode(){
        return mCode;
    }

    public Boolean includeAuthenticatedUserInfo() {
        return mIncludeAuthenticatedUserInfo;
    }

    /**
     * Each key is added only when its value is non-empty. Example: code "A1", includeLeadId true
     * and a stored lead id "L9" give {code=A1, leadId=L9}; an empty code with includeLeadId false
     * gives an empty map.
     */
    private static Map<String, Object> getExtension(String code, boolean includeLeadId) {
        Map<String,Object> extension = new HashMap<>();

        if(!TextUtils.isEmpty(code))
            extension.put(RequestKey.CODE.getKey(), code);

        final String leadId = mGetRequestDependencyWrapper.getPublicClientLeadId();

        if(includeLeadId && !TextUtils.isEmpty(leadId))
            extension.put(RequestKey.LEAD_ID.getKey(), leadId);

        return extension;
    }

    public static abstract class Response {

        public abstract void onResponse(GetRequest request, AgentUserInfo userInfo, BrandingConfig brandingConfig, String contactId, String agentId, String leadId, boolean ok);

        /**
         * Return true (the default) to let the listener show the shared error dialog, or false to
         * handle the error yourself.
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details){
            return true;
        }

        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY){
            @Override
            public void onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details) {
                // The dialog appears only when the override returns true and the request was not
                // canceled.
                if(Response.this.onResponseWithError(request, statusCode, errorMessage, details))
                    if (!request.isCanceled())
                        mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorMessage, details);
            }

            @Override
            public void onResponse(final GetRequest request, Map<String, Object> responseNode, int messageNumber) {
                AgentUserInfo agentUserInfo = null;

                Object userInfoNode = responseNode.get(ResponseKey.USER_INFO.getKey());
                // The node is cast straight to UserInfoRemoteEntity, so the parsed reply must
                // already hold that type under userInfo, or a ClassCastException is thrown.
                if(userInfoNode != null)
                    agentUserInfo = KoinJavaComponent.<UserInfoRemoteEntityMapper>inject(UserInfoRemoteEntityMapper.class).getValue().toAgentUserInfo((UserInfoRemoteEntity) userInfoNode);

                List<Map<String, Object>> data = (List) RemoteServiceUtil.toArray(responseNode.get(ResponseKey.PICTURES.getKey()));

                BrandingConfig brandingConfig = null;
                // Only the first pictures entry is mapped; with no entries brandingConfig stays
                // null.
                if (data.size() > 0) {
                    Map<String, Object> pictureNode = data.get(0);
                    brandingConfig = KoinJavaComponent.<CurrentBrandingConfigRemoteEntityMapper>inject(CurrentBrandingConfigRemoteEntityMapper.class).getValue().toEntity(pictureNode);
                }

                String contactId = "";
                String agentId = "";
                String leadId = "";

                // ok turns true as soon as any one id is present: a reply with only agentId 7
                // yields contactId "", agentId "7", leadId "" and ok true.
                boolean ok = false;

                Object node = responseNode.get(ResponseKey.CONTACT_ID.getKey());

                if(node != null) {
                    contactId = node.toString();
                    ok = true;
                }

                node = responseNode.get(ResponseKey.AGENT_ID.getKey());

                if(node != null) {
                    agentId = node.toString();
                    ok = true;
                }

                node = responseNode.get(ResponseKey.LEAD_ID.getKey());

                if(node != null) {
                    leadId = node.toString();
                    ok = true;
                }

                // The failure dialog is shown before the cancel check, so it appears even for a
                // canceled request; a request that was not canceled still gets its callback with
                // ok false.
                if(!ok){
                    String message = "";
                    Map<String, Object> messageNode;
                    messageNode = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.STATUS.getKey(), responseNode);
                    message = RemoteServiceUtil.getKeyValueAsString(ResponseKey.MESSAGE.getKey(), messageNode);
                    mGetRequestDependencyWrapper.showErrorDialog(message);
                }

                if (!request.isCanceled())
                    Response.this.onResponse(request, agentUserInfo, brandingConfig, contactId, agentId, leadId, ok);
            }
        };

        public ResponseListener getResponseListener(){
            return responseListener;
        }
    }

    /**
     * CODE and LEAD_ID name the parameters getExtension writes.
     */
    public enum RequestKey{
        CODE("code"),
        CONTACT_ID("contactId"),
        AGENT_ID("agentId"),
        LEAD_ID("leadId");

        private final String key;

        RequestKey(String key){
            this.key = key;
        }

        public String getKey(){
            return this.key;
        }
    }

    public enum ResponseKey{
        USER_INFO("userInfo"),
        STATUS("status"),
        MESSAGE("message"),
        CONTACT_ID("contactId"),
        AGENT_ID("agentId"),
        LEAD_ID("leadId"),
        PICTURES("pictures");

        private final String key;

        ResponseKey(String key){
            this.key = key;
        }

        public String getKey(){
            return this.key;
        }
    }
}
