/*
 * Classifies and builds JIDs of type b for this server's domains. The server domain is fixed on
 * first use, and the MUC, pubaccount and org domains are derived from it with the prefixes
 * "conference.", "pubaccount." and "org." and cached in static fields. The is* methods parse a
 * string with b.a and compare the value of c() or the node shape; the as* methods run that check
 * and then build a b, throwing IllegalArgumentException on a mismatch. Node strings follow the
 * lowercase form userName.appId.etpId, with helpers that split and assemble them, and resource
 * strings are split at "-" into a device part and a version part.
 */
package com.galnovex.uap.sns.protocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.c.c.b;

/**
 * 协议JID帮助类
 * 
 * <p>
 * 该类主要对协议的JID类型/域/anonymous等信息进行定义和维护。 <br>
 * <p>
 * 对JID的定义和使用，按照UAPIM协议的定义，尽量保持block的风格，删除多余的逻辑。 <br>
 * <p>
 * 对JID的相关操作请务必使用Util类进行，请勿使用coreJabber原有的JID相关，避免冲突
 * 
 */
public class JIDUtil
{
	private static final Logger logger = LoggerFactory.getLogger(JIDUtil.class);

	public static String ANONYMOUS = "ANONYMOUS";

	/** 服务器类型的源Domain */
	private static String DOMAIN;

	/** 服务器类型的MUCDomain */
	private static String MUC_DOMAIN;

	/** 服务器类型的PubaccountDomain */
	private static String PUBACCOUNT_DOMAIN;

	public static String MUC_DOMAIN_PREFIX = "conference.";

	public static String PUBACCOUNT_DOMAIN_PREFIX = "pubaccount.";

	public static String DEFAULT_ETP_VALUE = "etp";

	public static String DEFAULT_APP_VALUE = "app";

	private static String ORG_DOMAIN;

	public static String ORG_DOMAIN_PREFIX = "org.";

	public static String getServerDomain()
	{
		// Every derived domain is built from this value, and each is cached on its first call.
		if (DOMAIN == null)
		{
			DOMAIN = "im.server.example";
		}
		return DOMAIN;
	}

	public static String getPubaccountDomain()
	{
		if (PUBACCOUNT_DOMAIN == null)
		{
			// For example, "pubaccount." followed by the server domain; later calls return the
			// cached string.
			PUBACCOUNT_DOMAIN = PUBACCOUNT_DOMAIN_PREFIX + getServerDomain();
		}
		return PUBACCOUNT_DOMAIN;
	}

	public static String getMUCDomain()
	{
		if (MUC_DOMAIN == null)
		{
			MUC_DOMAIN = MUC_DOMAIN_PREFIX + getServerDomain();
		}
		return MUC_DOMAIN;
	}

	public static String getOrgDomain()
	{
		if (ORG_DOMAIN == null)
		{
			ORG_DOMAIN = ORG_DOMAIN_PREFIX + getServerDomain();
		}
		return ORG_DOMAIN;
	}

	public static boolean isEmpty(String input)
	{
		// A whitespace-only string counts as empty.
		return input == null || input.trim().length() == 0;
	}

	/**
	 * isAppJID（AppJID规则）： node中只含有一个 . 时为AppJID
	 */
	public static boolean isAppJID(String jid)
	{
		if (isEmpty(jid))
		{
			return false;
		}
		if (jid.contains("@"))
		{
			// For a full JID, only the part that b.a(jid).b() returns is tested.
			return isAppJID(b.a(jid).b());
		}
		else
		{
			// Exactly one dot is required: "alice.app" is true, while "alice" and "alice.app.etp"
			// are false.
			return jid != null && jid.contains(".") && jid.indexOf(".") == jid.lastIndexOf(".");
		}
	}

	/**
	 * isAppJID（AppJID规则）： node中只含有一个 . 时为AppJID
	 */
	public static boolean isAppJID(b jid)
	{
		String node = jid.b();
		// Applies the same one-dot rule to the value of jid.b(); a null value gives false.
		return node != null && node.contains(".") && node.indexOf(".") == node.lastIndexOf(".");
	}

	/**
	 * 是否为用户的JID，只要jid含有@并且属于该协议的domain
	 */
	public static boolean isUserJID(String jid)
	{
		if (isEmpty(jid))
		{
			return false;
		}
		if (jid.contains("@"))
		{
			// Only the value of c() from the parsed JID is compared here, so unlike the b
			// overload, app-shaped nodes are not excluded.
			return isUserDomain(b.a(jid).c());
		}
		else
		{
			return false;
		}
	}

	/**
	 * 是否为用户的JID，只要jid是属于该协议的domain，并且不是AppJID
	 */
	public static boolean isUserJID(b jid)
	{
		return isUserDomain(jid.c()) && !isAppJID(jid);
	}

	public static boolean isUserDomain(String domain)
	{
		// An exact, case-sensitive match against the server domain.
		if (getServerDomain().equals(domain))
		{
			return true;
		}
		return false;
	}

	public static boolean isMUCJID(String jid)
	{
		if (isEmpty(jid))
		{
			return false;
		}
		return isMUCJID(b.a(jid));
	}

	public static boolean isMUCJID(b jid)
	{
		return isMUCDomain(jid.c());
	}

	public static boolean isMUCDomain(String domain)
	{
		// A prefix test on the MUC domain, so a leading part of it, such as "conference.", matches
		// as well as the full domain.
		return getMUCDomain().startsWith(domain);
	}

	public static boolean isPubAccountJID(String jid)
	{
		return isPubAccountJID(b.a(jid));
	}

	public static boolean isPubAccountJID(b jid)
	{
		return isPubAccountDomain(jid.c());
	}

	public static boolean isPubAccountDomain(String domain)
	{
		return getPubaccountDomain().equals(domain);
	}

	public static boolean isOrgJID(String jid)
	{
		if (isEmpty(jid))
		{
			return false;
		}
		return isOrgJID(b.a(jid));
	}

	public static boolean isOrgJID(b jid)
	{
		if (jid == null)
		{
			return false;
		}
		return getOrgDomain().equals(jid.c());
	}

	/**
	 * 两个jid是否属于同一个app， 传入的为非realname， jid或者realname。 然后再区分jid/realname
	 */
	public static boolean isSameApp(String jid, String jid2)
	{
		try
		{
			// 如果jid是jid， 转化为realname
			if (jid.contains("@"))
			{
				jid = b.a(jid).b();
			}
			if (jid2.contains("@"))
			{
				jid2 = b.a(jid2).b();
			}
			String etp1 = getEtpIdFromNode(jid);
			String app1 = getAppIdFromNode(jid);

			String etp2 = getEtpIdFromNode(jid2);
			String app2 = getAppIdFromNode(jid2);

			// "alice.app.etp" and "bob.app.etp" both yield etp "etp" and app "app", so the result
			// is true; any exception, such as a null argument or a node without a dot, yields
			// false.
			return etp1.equals(etp2) && app1.equals(app2);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static b asAppJID(String nodeOrJid)
	{
		if (nodeOrJid == null)
		{
			throw new IllegalArgumentException("nodeOrJid can not be null");
		}
		// The one-dot rule is checked before the "@" test; a bare node is then placed on the
		// server domain.
		if (!isAppJID(nodeOrJid))
		{
			throw new IllegalArgumentException("Invalid Pubaccount JID with resource " + nodeOrJid);
		}
		else
		{
			if (nodeOrJid.contains("@"))
			{
				return b.a(nodeOrJid);
			}
			else
			{
				return b.a(nodeOrJid, getServerDomain(), null);
			}
		}
	}

	public static b asPubaccountJID(String nodeOrJid)
	{
		if (nodeOrJid == null)
		{
			throw new IllegalArgumentException("nodeOrJid can not be null");
		}
		else if (nodeOrJid.contains("@"))
		{
			// A full JID is accepted only when its c() value equals the pubaccount domain; a bare
			// node is placed on that domain.
			if (isPubAccountJID(nodeOrJid))
			{
				return b.a(nodeOrJid);
			}
			else
			{
				throw new IllegalArgumentException("Invalid Pubaccount JID with resource " + nodeOrJid);
			}
		}
		else
		{
			return b.a(nodeOrJid, getPubaccountDomain(), null);
		}

	}

	public static b asMUCJID(String nodeOrGid)
	{
		if (nodeOrGid == null)
		{
			throw new IllegalArgumentException("username can not be null");
		}
		else if (nodeOrGid.contains("@"))
		{
			// The MUC check is the prefix test from isMUCDomain, not an exact domain match.
			if (isMUCJID(nodeOrGid))
			{
				return b.a(nodeOrGid);
			}
			else
			{
				throw new IllegalArgumentException("Invalid MUC JID with resource " + nodeOrGid);
			}
		}
		else
		{
			return b.a(nodeOrGid, getMUCDomain(), null);
		}
	}

	public static b asUserJID(String nodeOrUserName)
	{
		if (nodeOrUserName == null)
		{
			throw new IllegalArgumentException("username can not be null");
		}
		else if (nodeOrUserName.contains("@"))
		{
			// A full JID passes when its c() value equals the server domain; a bare name is placed
			// on that domain.
			if (isUserJID(nodeOrUserName))
			{
				return b.a(nodeOrUserName);
			}
			else
			{
				throw new IllegalArgumentException("Invalid User JID with resource " + nodeOrUserName);
			}
		}
		else
		{
			return b.a(nodeOrUserName, getServerDomain(), null);
		}
	}

	public static b asOrgJID(String nodeOrOrgName)
	{
		if (nodeOrOrgName == null)
		{
			throw new IllegalArgumentException("nodeOrJid can not be null");
		}
		else if (nodeOrOrgName.contains("@"))
		{
			if (isOrgJID(nodeOrOrgName))
			{
				return b.a(nodeOrOrgName);
			}
			else
			{
				throw new IllegalArgumentException("Invalid Pubaccount JID with resource " + nodeOrOrgName);
			}
		}
		else
		{
			return b.a(nodeOrOrgName, getOrgDomain(), null);
		}
	}

	public static String getAppKeyFromNode(String node)
	{
		// For "alice.app.etp" the result is "app.etp", and for the one-dot node "app.etp" it is
		// also "app.etp".
		return JIDUtil.getAppIdFromNode(node) + "." + JIDUtil.getEtpIdFromNode(node);
	}

	/**
	 * 获取具体的用户名或者组织名称，非jid/realname。 以下方法，如果能转成jid，能直接回转jid，再取node。
	 * 尽量清晰，有用户/机构和节点/jid之分。 如果是pubaccount/群组的话，只会取前一半的字符串。
	 * pubaccount和conference 需要自行取
	 */
	public static String getNameFromNodeWithAppKey(String realname)
	{
		if (!realname.contains("."))
			return realname;
		// Returns the text before the first dot, so "alice.app.etp" gives "alice"; a string
		// without a dot is returned whole.
		return realname.substring(0, realname.indexOf("."));
	}

	public static String getAppIdFromNode(String node)
	{
		if (node.contains("@"))
		{
			node = node.substring(0, node.indexOf("@"));
		}
		// With one dot, the part before it is the appId ("aa.bb" gives "aa"); with more, it is
		// everything between the first and last dot ("a.b.c.d" gives "b.c").
		int firstIndx = node.indexOf(".");
		if (firstIndx == -1)
		{
			logger.warn("illegal node {} when try to extract appId", node);
			throw new IllegalArgumentException("Illegal node with resource " + node);
		}
		else if (firstIndx == node.lastIndexOf(".") && firstIndx != 0)
		{
			//aa.bb
			return node.substring(0, firstIndx);
		}
		else
		{
			//aa.bb.cc
			return node.substring(firstIndx + 1, node.lastIndexOf("."));
		}
	}

	public static String getEtpIdFromNode(String node)
	{
		// xx.yy@ttt
		if (node.contains("@"))
		{
			node = node.substring(0, node.indexOf("@"));
		}

		// Returns the text after the last dot; with no dot the lastIndexOf result of -1 makes this
		// the whole node.
		return node.substring(node.lastIndexOf(".") + 1);
	}

	/**
	 * 生成节点后缀 .appId.etpId（小写）
	 */
	 public static String toNodeSuffix(String appId,
	 String etpId) {
	 // Both ids are lowercased in the result, so ("App", "Etp") gives ".app.etp".
	 return ("." + appId + "." + etpId).toLowerCase();
    }

	public static String toNode(String userName, String appId, String etpId)
	{
		return (userName + "." + appId + "." + etpId).toLowerCase();
	}

	/**
	 * 生成 jid
	 */
	public static b asRealJID(String etp, String appId, String nodeOrJid)
	{
		// A full JID whose node already ends with .appId.etpId is returned as is; a node without a
		// dot gets the suffix and keeps the original c() and d() values; any other node throws.
		if (nodeOrJid.contains("@"))
		{
			// nodejid
			b jid = b.a(nodeOrJid);
			// 如果jid的node已经带有.appId.etpId后缀，则直接返回jid
			// 如果jid的node不含后缀，则补上后缀后返回
			String suffix = toNodeSuffix(appId, etp).toLowerCase();
			if (jid.b().endsWith(suffix))
			{
				return jid;
			}
			else
			{
				if (!(jid.b() == null || jid.b().contains(".")))
				{
					String realName = asRealUserName(etp, appId, jid.b());
					return b.a(realName, jid.c(), jid.d());
				}
				else
				{
					throw new IllegalArgumentException("invalid name" + jid.b());
				}
			}
		}
		String realName = JIDUtil.asRealUserName(etp, appId, nodeOrJid);
		// A bare node or name is expanded to userName.appId.etpId and placed on the server domain.
		return b.a(realName, JIDUtil.getServerDomain(), null);
	}

	/**
	 * <p>
	 * Description: 根据用户名生成真实的登录用户名（后台id），不包含任何domain。如果存在不合法的输入，则抛出异常；
	 * <pre>
	 *  1. 如果传入的userName中 已经处理过， 则不再处理
	 *  2. 剩下的 格式化成 userName.appId.etpId
	 * </pre>
	 *
	 * @return 真实的用户名
	 * @throws IllegalArgumentException
	 */
	public static String asRealUserName(String etp, String appId, String userName)
	{
		if (userName == null || userName.isEmpty())
		{
			throw new IllegalArgumentException("invalid username " + userName);
		}
		// node string
		userName = userName.trim().toLowerCase();
		// 如果满足jid的规则，获取jid对应的用户名 xx@zzz
		if (userName.contains("@"))
		{
			userName = userName.substring(0, userName.indexOf("@"));
		}

		if (etp != null)
		{
			etp = etp.toLowerCase();
		}
		if (appId != null)
		{
			appId = appId.toLowerCase();
		}
		if (userName.endsWith(toNodeSuffix(appId, etp)))
		{
			// 已经是 realUserName 我们不参与处理
			return userName.toLowerCase();
		}
		else
		{
			// 这些格式不能作为前缀,
			if (userName.contains("."))
			{
				throw new IllegalArgumentException("invalid username" + userName);
			}
			else
			{
				if (DEFAULT_ETP_VALUE.equals(etp) && DEFAULT_APP_VALUE.equals(appId))
				{
					return toNode(userName, appId, etp).toLowerCase();
				}
				else
				{
					return toNode(userName, appId, etp).toLowerCase();
				}
			}
		}
	}

	public static float versionFromResouce(String resouce)
	{
		if (isEmpty(resouce))
		{
			throw new IllegalArgumentException("invalid resource " + resouce);
		}
		if (resouce.contains("@"))
		{
			return versionFromResouce(b.a(resouce).d());
		}
		// "dev-v2.1" splits into "dev" and "v2.1"; the first character of the second piece is
		// dropped, so "2.1" parses to 2.1f.
		String[] vers = resouce.split("-");
		if (vers != null && vers.length >= 2)
		{
			String prefix = vers[1];
			prefix = prefix.substring(1);
			try
			{
				float ver = Float.parseFloat(prefix);
				return ver;
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException("Invalid Resouce Identifier with resource " + resouce);
			}
		}
		else
		{
			throw new IllegalArgumentException("Invalid Resouce Identifier, need device version, " + " with resource " + resouce);
		}
	}

	public static b.a_2 deviceFromResource(String resouce)
	{
		if (isEmpty(resouce))
		{
			throw new IllegalArgumentException();
		}
		if (resouce.contains("@"))
		{
			return deviceFromResource(b.a(resouce).d());
		}
		// A resource made only of "-" characters splits to an empty array and reaches the else
		// branch.
		String[] vers = resouce.split("-");
		if (vers != null && vers.length > 0)
		{
			// Only the text before the first "-" is passed to b.a_2.valueOf.
			b.a_2 device = b.a_2.valueOf(vers[0]);
			if (device != null)
			{
				return device;
			}
			else
			{
				throw new IllegalArgumentException("Invalid Resouce Identifier, need device, " + " with resource " + resouce);
			}
		}
		else
		{
			throw new IllegalArgumentException("Invalid Resouce Identifier, need device, " + " with resource " + resouce);
		}
	}
}
