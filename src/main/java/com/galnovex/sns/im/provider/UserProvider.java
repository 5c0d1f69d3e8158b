/*
 * Fetches user profiles (vCards) from the server and caches them in the local user table, serving
 * reads from that cache. loadUser asks the server for a vCard, records which profile fields the
 * server allows to be shown, and saves the user through insertOrUpdateUser, which also tells user
 * observers. queryUser returns the cached row and starts a reload through the chat manager when
 * the row is missing or more than 24 hours old. Search results are checked against the roster
 * provider to flag existing contacts, and profile edits are sent to the server and written to the
 * local cache.
 */
package com.galnovex.sns.im.provider;

import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.UserDBTable;
import com.galnovex.sns.im.entity.UserFilter;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.UserSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.UserSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardPacket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jump.JUMPException;
import org.jump.util.StringUtils;

public class UserProvider extends IUserProvider {

    /**
     * Log tag shared by the debug calls in this class.
     */
    private final String TAG = "UserProvider";

    /**
     * 加载用户
     *
     * @param userId 用户ID
     * @return 加载状态
     */
    @Override
    public int loadUser(String userId) {
        VCardPacket user = new VCardPacket();
        YYUser loadUser = null;
        try {
            // A null or empty id falls back to the signed-in user, so loadUser(null) loads the
            // user's own profile.
            userId = JUMPHelper.processUserId(StringUtils.isEmpty(userId) ?
                    YYIMSessionManager.getInstance().getUserId() : userId
            );
            user.setTo(userId);
            VCardPacket userResult = (VCardPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(user).nextResultOrThrow();
            //获取用户域可支持字段
            List<String> allowFields = userResult.getEnableFields();
            //set  User可支持字段
            setAllowField(allowFields);
            loadUser = new YYUser(userResult);
            insertOrUpdateUser(loadUser);
        } catch (JUMPException.NoResponseException e) {
            YYIMLogger.d(TAG, e);
            // Return codes: 2000 no response, 4001 not connected, 0 any other error, -1 loaded and
            // saved.
            return 2000;
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(TAG, e);
            return 4001;
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
            return 0;
        }
        return -1;
    }

    /**
     * 设置个人封面信息的允许查看字段
     *
     * @param allowFields 允许字段数组
     */
    private void setAllowField(List<String> allowFields) {
        // A null list leaves the current filter untouched, while an empty list replaces it with an
        // empty one.
        if (allowFields == null) {
            return;
        }
        List<String> allowShowFields = new ArrayList<String>();
        // Converts server field names into the local field names, for example [email, mobile,
        // photo] becomes [email, telphone, avatar]; unknown names are skipped.
        for (String allowField : allowFields) {
            if (VCardPacket.VCardFields.email.toString().equals(allowField)) {
                allowShowFields.add("email");
            } else {
                if (VCardPacket.VCardFields.gender.toString().equals(allowField)) {
                    allowShowFields.add("gender");
                } else {
                    if (VCardPacket.VCardFields.location.toString().equals(allowField)) {
                        allowShowFields.add("address");
                    } else {
                        if (VCardPacket.VCardFields.mobile.toString().equals(allowField)) {
                            allowShowFields.add("telphone");
                        } else {
                            if (VCardPacket.VCardFields.nickname.toString().equals(allowField)) {
                                allowShowFields.add("fn");
                            } else {
                                if (VCardPacket.VCardFields.username.toString().equals(allowField)) {
                                    allowShowFields.add("jid");
                                } else {
                                    if (VCardPacket.VCardFields.number.toString().equals(allowField)) {
                                        allowShowFields.add("job_num");
                                    } else {
                                        if (VCardPacket.VCardFields.organization.toString().equals(allowField)) {
                                            allowShowFields.add("org_name");
                                        } else {
                                            if (VCardPacket.VCardFields.photo.toString().equals(allowField)) {
                                                allowShowFields.add("avatar");
                                            } else {
                                                if (VCardPacket.VCardFields.position.toString().equals(allowField)) {
                                                    allowShowFields.add("title");
                                                } else {
                                                    if (VCardPacket.VCardFields.remarks.toString().equals(allowField)) {
                                                        allowShowFields.add("desc");
                                                    } else {
                                                        if (VCardPacket.VCardFields.telephone.toString().equals(allowField)) {
                                                            allowShowFields.add("phone");
                                                        }
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }
                    }
                }
            }
        }
        UserFilter.getInstance().setAllowShowFeilds(allowShowFields);
    }

    /**
     * 查询用户，不负责用户加载
     *
     * @param userId 用户ID
     * @return 查询用户
     */
    @Override
    public YYUser queryUserNotLoad(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Reads only the local cache, without starting a load; returns null for an empty id or
        // when there is no row.
        Cursor cursor = YYIMDBHandler.getInstance().query(UserDBTable.CONTENT_URI, UserDBTable.ALL_COLUMNS,
                "jid=?",
                new String[]{JUMPHelper.getFullId(userId)}, null);
        YYUser user = null;
        if (cursor.moveToFirst()) {
            user = new YYUser(cursor);
        }
        cursor.close();
        return user;
    }

    /**
     * 插入或更新用户
     *
     * @param user
     */
    public synchronized static void insertOrUpdateUser(YYUser user) {
        int count = YYIMDBHandler.getInstance().update(UserDBTable.CONTENT_URI, user.toContentValues(), "jid=?",
                new String[]{JUMPHelper.getFullId(user.getUserId())});
        // No existing row matched the full jid, so a new row is inserted.
        if (count == 0) {
            YYIMDBHandler.getInstance().insert(UserDBTable.CONTENT_URI, user.toContentValues());
        }
        YYIMDBNotifier.getInstance().notifyUser();
    }

    /**
     * 查询本地用户，若本地不存在或已过期，同时加载远程用户
     *
     * @param userId 用户ID
     * @return 查询用户
     */
    @Override
    public YYUser queryUser(String userId) {
        Cursor cursor = null;
        YYUser user = null;
        try {
            if (TextUtils.isEmpty(userId)) {
                return user;
            }
            cursor = YYIMDBHandler.getInstance().query(UserDBTable.CONTENT_URI, UserDBTable.ALL_COLUMNS,
                    "jid=?",
                    new String[]{JUMPHelper.getFullId(userId)}, null);

            if (cursor.moveToFirst()) {
                user = new YYUser(cursor);
            }
            //当本地数据库不存在好友缓存，或者缓存数据已经过期，加载用户
            if (user == null || (user != null && !isDateInOneDay(user.getDate())) || user == null) {
                YYIMChatManager.getInstance().loadUser(userId, null);
            }
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    //判断这个日期是否在当前时间之前24小时以内
    private boolean isDateInOneDay(long date) {
        // The date is in epoch milliseconds, compared against the current clock.
        Date giveDate = new Date(date);
        boolean isDateOneDay = false;
        Date nowDate = new Date(System.currentTimeMillis());
        long d = nowDate.getTime() - giveDate.getTime();
        //本地时间小于给定时间时，返回false
        if (d < 0) {
            return false;
        }
        // Milliseconds are converted to hours, so exactly 86,400,000 ms gives 24.0 and passes,
        // while 25 hours fails.
        double h = d * 1.0 / (1000 * 60 * 60);
        if (h <= 24) {
            isDateOneDay = true;
        }
        return isDateOneDay;
    }

    @Override
    public List<YYSearchEntity> searchUserByKey(String key) throws Exception {
        List<YYSearchEntity> lists = new ArrayList<YYSearchEntity>();
        //用户发包进行搜索
        UserSearchRequestPacket userSearchPacket = new UserSearchRequestPacket(key);
        UserSearchResultPacket results = (UserSearchResultPacket) JUMPManager.getInstance().getConnection()
                .createPacketCollectorAndSend(userSearchPacket).nextResultOrThrow();
        if (results.getItems() != null) {
            for (UserItem ji : results.getItems()) {
                YYSearchEntity us = new YYSearchEntity(ji);
                // An item counts as a friend only when a local roster row with an id exists for
                // its bare jid.
                YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItem(JUMPHelper.getBareId(ji.getJid()));
                if (yyRoster == null || TextUtils.isEmpty(yyRoster.getRosterId())) {
                    us.setFriend(false);
                } else {
                    us.setFriend(true);
                }
                // Leaves the signed-in user out of their own search results.
                if (!us.getId().equals(YYIMSessionManager.getInstance().getUserId()))
                    lists.add(us);
            }
        }
        return lists;
    }

    @Override
    public void updateUser(YYUser yyUser) throws Exception {
        VCardPacket packet = new VCardPacket(yyUser.toVcardEntity());
        packet.setType(VCardPacket.Type.set);
        // Sent without waiting for a reply, and the local row is written right away, so the cache
        // can show the change before the server accepts it.
        JUMPManager.getInstance().getConnection().sendPacket(packet);
        insertOrUpdateUser(yyUser);
    }
}
