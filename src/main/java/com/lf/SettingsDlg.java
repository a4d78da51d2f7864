/*
 * Builds a modal settings dialog of labelled controls, fills them with built-in defaults, then
 * overwrites those defaults from settings/AppSettings.properties when that file can be read. The
 * constructor loads the localized label texts, and open() builds the window and runs its own event
 * loop until the shell is disposed. On Save, the same Properties object that was loaded is
 * refilled from the controls and written back to the same file. The dialog then closes, so any
 * keys this dialog does not edit survive in the file.
 */
package com.lf;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class SettingsDlg extends Dialog {
 
	private Combo comboLang;
	private Combo comboFont;
	private Text textWsdl;
	protected Object result;
	protected Shell shell;
	private Locale locale;
	private ResourceBundle resources;
	
	public SettingsDlg(Shell parent, int style,Locale localization) {
		super(parent, style);
		locale=localization;
		// Labels are looked up in this bundle later in createContents, so a key missing for the
		// chosen locale throws when the dialog is built.
		resources = ResourceBundle.getBundle("ApplicationLangs", locale);
	}
	public SettingsDlg(Shell parent,Locale localization) {
		this(parent, 0,localization); 
	}
	/**
	 * Blocks the caller until the shell is disposed, either by a successful save or by closing the
	 * window.
	 */
	public Object open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}
	protected void createContents() {
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(415, 309);
		shell.setText("SWT Dialog");
		
		// Shared by the loading block and the Save listener, so saving writes back every key that
		// was read, not only the ones shown here.
		Properties appSettings = new Properties();
		
		Label label_1 = new Label(shell, SWT.NONE);
		label_1.setText(resources.getString("WSDL_File_Address"));
		label_1.setBounds(10, 17, 99, 13);
		
		Label label_2 = new Label(shell, SWT.NONE);
		label_2.setText(resources.getString("Active_players_on_court"));
		label_2.setBounds(10, 75, 119, 13);
		
		Label label_3 = new Label(shell, SWT.NONE);
		label_3.setText(resources.getString("Parts_Quarters_to_play"));
		label_3.setBounds(10, 105, 119, 13);
		
		Label label_4 = new Label(shell, SWT.NONE);
		label_4.setText(resources.getString("Time_of_one_quarter"));
		label_4.setBounds(10, 135, 99, 13);
		
		Label label_5 = new Label(shell, SWT.NONE);
		label_5.setText(resources.getString("Autosave"));
		label_5.setBounds(10, 215, 46, 13);
		
		textWsdl = new Text(shell, SWT.BORDER);
		textWsdl.setBounds(130, 10, 271, 25);
		
		Label label_lang = new Label(shell, SWT.NONE);
		label_lang.setText(resources.getString("Select_language"));
		label_lang.setBounds(10, 45, 85, 13);
		
		comboLang = new Combo(shell, SWT.NONE);
		comboLang.setBounds(130, 45, 137, 18);
		comboLang.add("English", 0);
		comboLang.add("Polski", 1);
		comboLang.select(0); // the defaults stand where the settings file gives no value
		
		final Spinner spinnerPlayersQ;
		spinnerPlayersQ = new Spinner(shell, SWT.BORDER);
		spinnerPlayersQ.setSelection(5);
		spinnerPlayersQ.setBounds(130, 75, 41, 17);
		
		final Spinner spinnerQuartersQ;
		spinnerQuartersQ = new Spinner(shell, SWT.BORDER);
		spinnerQuartersQ.setSelection(4);
		spinnerQuartersQ.setBounds(130, 105, 41, 17);
		
		final Spinner spinnerTime;
		spinnerTime = new Spinner(shell, SWT.BORDER);
		spinnerTime.setSelection(10);
		spinnerTime.setBounds(130, 135, 41, 17);
		
		Label label_4_1 = new Label(shell, SWT.NONE);
		label_4_1.setText(resources.getString("Time_of_one_overtime"));
		label_4_1.setBounds(10, 160, 109, 13);
		
		Label label_5_1 = new Label(shell, SWT.NONE);
		label_5_1.setText(resources.getString("Player_foul_limit"));
		label_5_1.setBounds(10, 185, 99, 13);
		
		final Spinner spinnerOvertimeTime = new Spinner(shell, SWT.BORDER);
		spinnerOvertimeTime.setSelection(5);
		spinnerOvertimeTime.setBounds(130, 160, 41, 17);
		
		final Spinner spinnerFoulLimit = new Spinner(shell, SWT.BORDER);
		spinnerFoulLimit.setSelection(5);
		spinnerFoulLimit.setBounds(130, 185, 41, 17);
		final Button buttonAutosave = new Button(shell, SWT.CHECK);
		buttonAutosave.setSelection(true);
		buttonAutosave.setBounds(130, 213, 19, 16);
		
		Label label_font = new Label(shell, SWT.NONE);
		label_font.setText("Font pkt.");
		label_font.setBounds(10, 234, 85, 13);
		
		comboFont = new Combo(shell, SWT.NONE);
		comboFont.setBounds(130, 234, 137, 18);
		comboFont.add("9", 0);
		comboFont.add("10", 1);
		comboFont.add("11", 2);
		comboFont.select(1);
		
		// A missing file or any parse error ends loading at that point, and controls not yet
		// reached keep their defaults. For example, if timeq is not a number, players and quarters
		// are already loaded, but time, overtime, foul limit and autosave stay at 10, 5, 5 and
		// checked.
		try(FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties")){
			appSettings.load(settingsIn);
			
			textWsdl.setText(appSettings.getProperty("wsdl","http://localhost/framework/l_dir/galk/SoapMatch?wsdl"));
			
			String lang_s =appSettings.getProperty("lang", "English");
			String font_s =appSettings.getProperty("font", "10");
			// Only the exact text Polski selects index 1, and any other value falls back to
			// English.
			if( lang_s.compareTo("Polski")==0 )
				comboLang.select(1);
			else
				comboLang.select(0);
			// Any value other than 9 or 10 selects index 2, so 12 shows as 11 and is saved as 11.
			if( font_s.compareTo("9")==0 )
				comboFont.select(0);
			else if( font_s.compareTo("10")==0  )
				comboFont.select(1);
			else
				comboFont.select(2);
			
			spinnerPlayersQ.setSelection(Integer.parseInt(appSettings.getProperty("playersq","5")));
			spinnerQuartersQ.setSelection(Integer.parseInt(appSettings.getProperty("quartersq","4")));
			spinnerTime.setSelection(Integer.parseInt(appSettings.getProperty("timeq","10")));
			spinnerOvertimeTime.setSelection(Integer.parseInt(appSettings.getProperty("timeov","5")));
			spinnerFoulLimit.setSelection(Integer.parseInt(appSettings.getProperty("foulo","5")));
			// Autosave is on only for the exact value 1.
			buttonAutosave.setSelection( appSettings.getProperty("autosave","1").equals("1") );
		}catch(Exception e){
			
		}
		
		Button buttonSave = new Button(shell, SWT.NONE);
		buttonSave.setText(resources.getString("Save_Settings"));
		buttonSave.setBounds(314, 244, 85, 23);
		// Saving runs on a mouse press on the button.
		buttonSave.addMouseListener( new MouseAdapter(){
			@Override
			public void mouseDown(MouseEvent e) {
				try{
				appSettings.setProperty("wsdl", textWsdl.getText() );
				appSettings.setProperty("playersq", String.valueOf(spinnerPlayersQ.getSelection()));
				appSettings.setProperty("quartersq", String.valueOf(spinnerQuartersQ.getSelection()));
				appSettings.setProperty("timeq", String.valueOf(spinnerTime.getSelection()));
				appSettings.setProperty("timeov", String.valueOf(spinnerOvertimeTime.getSelection()));
				appSettings.setProperty("foulo", String.valueOf(spinnerFoulLimit.getSelection()));
				appSettings.setProperty("autosave", buttonAutosave.getSelection()?"1":"0");
				// If the combo text was typed so that no item is selected, the index is -1 and
				// getItem throws. That lands in the catch, and the not-saved message is shown.
				appSettings.setProperty("lang", comboLang.getItem(comboLang.getSelectionIndex()));
				appSettings.setProperty("font", comboFont.getItem(comboFont.getSelectionIndex()));
				
				try(FileOutputStream settingsOut = new FileOutputStream("settings/AppSettings.properties")){
					appSettings.store(settingsOut,"");
				}
				// Reached only after the file was written, so on any failure the dialog stays open
				// with the user's edits.
				shell.close();
				}catch(Exception ex){
					MessageDialog.openInformation(shell, resources.getString("Save_Settings"), resources.getString("Settings_not_saved"));
				}
			}
		});
	}
}
