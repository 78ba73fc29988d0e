/*
 * Keeps a top-five score table in record 1 of a named record store, stored as a count followed by
 * name and value pairs. load replaces the public arrays and count from that record; updateScores
 * reloads, inserts one entry in descending order, drops any sixth and writes the table back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Score {
	
	public static final int SIZE = 5;
	
	/**
	 * One slot beyond SIZE gives the new entry room before the lowest is dropped.
	 */
	public String[] names = new String[SIZE + 1];
	public int[] values = new int[SIZE + 1];
	public int count;
	
	private String storeName;
	
	public Score(String storeName){
		
		this.storeName = storeName;
	}
	
	//read the table from the record store, highest first
	public void load() 
		throws RecordStoreException, IOException {
		
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try{
			count = 0;
			// A new or empty store leaves count at 0.
			if(rs.getNumRecords() > 0){
				DataInputStream in = new DataInputStream(
					new ByteArrayInputStream(rs.getRecord(1)));
				count = in.readInt();
				for(int i = 0; i < count; i++){
					names[i] = in.readUTF();
					values[i] = in.readInt();
				}
			}
		}finally{
			rs.closeRecordStore();
		}
	}
	
	public void updateScores(int value, String name) 
		throws RecordStoreException, IOException {
		
		load();
		//put the new entry below the last one and move it up to its place
		names[count] = name;
		values[count] = value;
		// Ties stop the climb, so a new score sits below equal ones; for example, inserting 35
		// into 50,40,30,20,10 swaps past 10, 20 and 30 and stops under 40.
		for(int i = count; i > 0 && values[i - 1] < values[i]; i--){
			String tmpname = names[i];
			names[i] = names[i - 1];
			names[i - 1] = tmpname;
			int tmpvalue = values[i];
			values[i] = values[i - 1];
			values[i - 1] = tmpvalue;
		}
		//what falls below the last entry is dropped
		if(count < SIZE)
			count++;
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(count);
		for(int i = 0; i < count; i++){
			out.writeUTF(names[i]);
			out.writeInt(values[i]);
		}
		byte[] data = bytes.toByteArray();
		
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try{
			if(rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
		}finally{
			rs.closeRecordStore();
		}
	}
}
