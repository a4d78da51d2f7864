/*
 * Runs as a background thread that, every 30 seconds, sends queued game logs to a SOAP service and
 * then calls matchData.toSOAP(0). It keeps going only while the main window is open, a match is
 * playing in mode 2, and the match session id still equals the one given at construction. The SOAP
 * client's WSDL address is read once from the settings file in the constructor.
 */
package com.lf;

import com.lf.soap.connection.SoapMatch;

import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;

public class StatsSender extends Thread {
	private GameStatsMain creator;
	private SoapMatch sm;	
	private int i=0;
	private int s_id;
	
	public StatsSender(GameStatsMain s_creator,int ss_id){
		creator= s_creator;
		try(FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties")){
			Properties appSettings = new Properties();
			appSettings.load(settingsIn);
			
			sm = new SoapMatch(new URL( appSettings.getProperty("wsdl","") ), new QName("http://www.nbsoftware.com/schema/test", "SoapMatch"));
		}catch(Exception sm_ex){
			sm_ex.printStackTrace(); // no client: the game logs wait in gameLogs
		}
		s_id=ss_id;
	}
	
	@Override
	public void run(){
		// Conditions are rechecked only once per 30-second sleep, so the thread can outlive a
		// change by up to that long.
		while( !creator.shell.isDisposed() && creator.isMatchPlay==1 && creator.playMode==2 && creator.matchData.details.getSId()==s_id ){
			i++;
				// send pending logs newest first; on failure keep the rest for the next round
				while(creator.gameLogs.size()>0){
					try{
						// If the client was never created, this call throws, the loop breaks, and
						// the logs stay queued.
						sm.getSoapMatchSoap().insertGameLog(creator.gameLogs.get(creator.gameLogs.size()-1));
						creator.gameLogs.remove(creator.gameLogs.size()-1);
					}catch(Exception e){
						e.printStackTrace();
						break;
					}
				}
				if(creator.isMatchPlay==1)
					creator.matchData.toSOAP(0);
			// An interrupt only cuts the pause short, and the loop conditions are then checked
			// again.
			try{sleep(30000);}catch(Exception e){}
		}
	}
}
