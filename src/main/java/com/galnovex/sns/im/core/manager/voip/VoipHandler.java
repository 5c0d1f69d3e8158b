package com.galnovex.sns.im.core.manager.voip;

public class VoipHandler {
}
