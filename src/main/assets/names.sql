CREATE TABLE BoysNamesTable (id INTEGER PRIMARY KEY, name TEXT, arabic TEXT, meaning TEXT);
INSERT INTO BoysNamesTable (name, arabic, meaning) VALUES
('Adam', 'آدَم', 'Father of mankind'),
('Ahmad', 'أَحْمَد', 'Most praiseworthy'),
('Bilal', 'بِلَال', 'Freshness, moisture'),
('Hamza', 'حَمْزَة', 'Strong, steadfast'),
('Ibrahim', 'إِبْرَاهِيم', 'Name of a prophet, father of nations'),
('Omar', 'عُمَر', 'Long-lived, flourishing'),
('Yusuf', 'يُوسُف', 'Name of a prophet'),
('Zaid', 'زَيْد', 'Growth, abundance');
CREATE TABLE GirlsNamesTable (id INTEGER PRIMARY KEY, name TEXT, arabic TEXT, meaning TEXT);
INSERT INTO GirlsNamesTable (name, arabic, meaning) VALUES
('Aisha', 'عَائِشَة', 'Living, prosperous'),
('Amina', 'آمِنَة', 'Trustworthy, faithful'),
('Fatima', 'فَاطِمَة', 'One who abstains'),
('Khadija', 'خَدِيجَة', 'Born early'),
('Maryam', 'مَرْيَم', 'Mother of Prophet Isa'),
('Noor', 'نُور', 'Light'),
('Sara', 'سَارَة', 'Pure, happy'),
('Zainab', 'زَيْنَب', 'Fragrant flower');
