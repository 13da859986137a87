/*
 * Builds a profile for one user, named by the first argument or alice, then sets a session for
 * that user before reading the profile back. It then adds a second connection, changes the
 * password and adds one APN entry. Finally it lists the stored user names and reads the profile
 * back by file name to print each connection and the password.
 */
import com.weldazo.cnm.bo.APNDetails;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.userprofiles.bo.ConnectionInfo;
import com.weldazo.userprofiles.bo.Corporate;
import com.weldazo.userprofiles.bo.User;
import com.weldazo.userprofiles.bo.UserProfile;
import com.weldazo.userprofiles.service.ProfileResourceManager;

import java.util.Collections;

/**
 * Creates a user's profile, signs the user in and changes the profile, then reads it back from
 * com/weldazo/userprofiles/<user>.xml under the working directory.
 */
public class ProfileExample {

	public static void main(String[] args) throws Exception
	{
		String userName = args.length > 0 ? args[0] : "alice";
		ProfileResourceManager manager = ProfileResourceManager.getManager();

		ConnectionInfo internet = new ConnectionInfo("Internet", "Background", 1, 1, "icons/web.png", "Web",
				"64", "32", false, "dynamic", "dynamic", null, null, null, false, true, null);
		manager.addProfile(internet, new User(userName, "none", true, false), new Corporate());

		// Without this session, getUserProfile returns a profile with no user name.
		SecurityManager.getSecurityManager().setSessionInfo(new SessionInfo(userName));
		UserProfile profile = UserProfile.getUserProfile();
		System.out.println("Signed in: " + profile.getUser().getUserName());

		ConnectionInfo streaming = new ConnectionInfo("Streaming", "Streaming", 2, 2, "icons/video.png", "Video",
				"384", "128", true, "dynamic", "dynamic", null, null, null, false, true, null);
		manager.addConnection(streaming);
		manager.changeUserPassword("secret");
		manager.addAPNInfo(Collections.singletonList(new APNDetails("Work", "work.example", "user", "pass", "PAP")));

		System.out.println("Users on file: " + manager.getAllUserNames());
		// getUserProfile is given a file name rather than a user name, hence the .xml suffix,
		// while getUserPassword below takes the plain user name.
		for(ConnectionInfo cmi : manager.getUserProfile(userName + ".xml").getConnectionInfoList())
		{
			System.out.println("Connection " + cmi.getConnectionId() + ": " + cmi.getConnectionType()
					+ ", desired rate " + cmi.getDesiredRate());
		}
		System.out.println("Password: " + manager.getUserPassword(userName));
	}
}
